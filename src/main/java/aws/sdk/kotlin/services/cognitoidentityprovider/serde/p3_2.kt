/*
 * Builds an InvalidPasswordException from an error response without checking the status: q3_2.a
 * fills the builder only when a body exists, and b() runs on the builder before a() returns the
 * result.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.InvalidPasswordException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

class p3_2 : HttpDeserializer.NonStreaming<InvalidPasswordException> {
    override fun deserialize(context: u3.a_2, call: HttpCall, payload: ByteArray?): InvalidPasswordException {
        call.response
        val builder = InvalidPasswordException.a_2()
        if (payload != null) {
            q3_2.a(builder, payload)
        }
        builder.b()
        return builder.a()
    }
}
