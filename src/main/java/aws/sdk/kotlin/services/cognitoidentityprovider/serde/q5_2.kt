/*
 * Builds a NotAuthorizedException from an error response without checking the status: r5_2.a fills
 * the builder only when a body exists, and b() runs on the builder before a() returns the result.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.NotAuthorizedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

class q5_2 : HttpDeserializer.NonStreaming<NotAuthorizedException> {
    override fun deserialize(context: u3.a_2, call: HttpCall, payload: ByteArray?): NotAuthorizedException {
        call.response
        val builder = NotAuthorizedException.a_2()
        if (payload != null) {
            r5_2.a(builder, payload)
        }
        builder.b()
        return builder.a()
    }
}
