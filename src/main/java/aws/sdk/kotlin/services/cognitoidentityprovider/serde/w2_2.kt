/*
 * Builds the HTTP request for an s1_2 input as a POST to the root path, with the body produced by
 * x2_2.a. serialize only casts its untyped input, so any other type fails with ClassCastException.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.toHttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import s2.s1_2

public class w2_2 : HttpSerializer.NonStreaming<Any?> {
    override fun serialize(context: ExecutionContext, input: Any?): HttpRequestBuilder =
        c(context, input as s1_2)


    public fun c(context: ExecutionContext, input: s1_2): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = x2_2.a(context, input).toHttpBody()
        // The JSON 1.1 Content-Type header is added only when a body exists, so an empty payload
        // is sent without it.
        if (builder.body !is HttpBody.Empty) builder.headers.append("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
