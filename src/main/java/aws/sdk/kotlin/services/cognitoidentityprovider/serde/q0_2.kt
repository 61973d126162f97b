/*
 * Turns an HTTP response into an s2.g0_2: a status outside 200–299 is first handed to r0_2.b, then
 * r0_2.a fills the builder from the body when one exists, and b() runs before a() returns it.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

class q0_2 : HttpDeserializer.NonStreaming<s2.g0_2> {
    override fun deserialize(context: u3.a_2, call: HttpCall, payload: ByteArray?): s2.g0_2 {
        if (!call.response.status.isSuccess()) r0_2.b(context, call, payload)
        val builder = s2.g0_2.a_2()
        if (payload != null) {
            r0_2.a(builder, payload)
        }
        builder.b()
        return builder.a()
    }
}
