/*
 * Turns an HTTP call into an OperationResponse. Failed statuses are routed to
 * OperationResponseBodyDeserializer.throwError; otherwise the body bytes, if any, are passed with
 * a fresh builder to OperationResponseBodyDeserializer.deserialize before building.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import model.OperationResponse
import operation.ExecutionContext

internal class OperationResponseDeserializer: HttpDeserializer.NonStreaming<OperationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, body: ByteArray?): OperationResponse {
        val response = call.response
        // The status check comes first, so an error body goes to throwError before any success
        // parsing starts.
        if (!response.status.isSuccess()) {
            OperationResponseBodyDeserializer.throwError(context, call, body)
        }
        val builder = OperationResponse.Builder()

        if (body != null) {
            val payload = body
            OperationResponseBodyDeserializer.deserialize(builder, payload)
        }

        builder.finishDeserialization()
        return builder.build()
    }
}
