/*
 * Builds a UserNotFoundException from an error response without checking the status: r8_2.a fills
 * the builder only when a body exists, and b() runs on the builder before a() returns the result.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.UserNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

class q8_2 : HttpDeserializer.NonStreaming<UserNotFoundException> {
    override fun deserialize(context: u3.a_2, call: HttpCall, payload: ByteArray?): UserNotFoundException {
        call.response
        val builder = UserNotFoundException.a_2()
        if (payload != null) {
            r8_2.a(builder, payload)
        }
        builder.b()
        return builder.a()
    }
}
