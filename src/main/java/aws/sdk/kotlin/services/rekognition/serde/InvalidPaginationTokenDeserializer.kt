/*
 * Builds an InvalidPaginationTokenException from an HTTP response. When a body is present, it
 * passes the builder and the raw body bytes to InvalidPaginationTokenBodyDeserializer.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.InvalidPaginationTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import operation.ExecutionContext

internal class InvalidPaginationTokenDeserializer: HttpDeserializer.NonStreaming<InvalidPaginationTokenException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, body: ByteArray?): InvalidPaginationTokenException {
        val response = call.response
        val builder = InvalidPaginationTokenException.Builder()

        // With a null body the body reader is not called, and the exception is built from a
        // builder that nothing here has set.
        if (body != null) {
            val payload = body
            InvalidPaginationTokenBodyDeserializer.deserialize(builder, payload)
        }

        builder.finishDeserialization()
        return builder.build()
    }
}
