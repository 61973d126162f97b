/*
 * Turns a non-streaming HTTP response into a k0_2. A non-success status throws the exception built
 * by x0_2.b. Otherwise the payload, if present, goes through x0_2.a into a builder from k0_2.a_2,
 * and then builder.b() and builder.a() run in that order.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import s2.k0_2

public class w0_2 : HttpDeserializer.NonStreaming<k0_2> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): k0_2 {
        if (!call.response.status.isSuccess()) throw x0_2.b(context, call, payload)

        val builder = k0_2.a_2()
        if (payload != null) {
            x0_2.a(builder, payload)
        }

        builder.b()
        return builder.a()
    }
}
