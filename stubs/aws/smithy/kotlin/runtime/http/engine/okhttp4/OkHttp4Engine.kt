/*
 * Stand-in (stubs/) for smithy-kotlin's OkHttp 4 HTTP engine (http-client-engine-okhttp4, not served): an engine,
 * plain: it can be set on a client's configuration, and no request goes through it.
 */
package aws.smithy.kotlin.runtime.http.engine.okhttp4

import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineBase
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineConfig
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext

@OptIn(InternalApi::class)
class OkHttp4Engine : HttpClientEngineBase("OkHttp4") {
    override val config: HttpClientEngineConfig = HttpClientEngineConfig.Default

    override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall =
        throw UnsupportedOperationException("OkHttp4Engine stand-in: no HTTP engine here")
}
