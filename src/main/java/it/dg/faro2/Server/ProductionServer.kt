/*
 * Sends the SDK's requests to the server over OkHttp: fetching the configuration, opening a
 * liveness session, reading its result and posting a time report. Each public method builds a
 * query-string URL and hands it to post, together with a parser for the reply body. post sends the
 * request asynchronously and delivers a ServerResponse through mainHandler. getLivenessResults
 * reads its endpoint and uuid from the configuration stored by setConfiguration, so that call must
 * come first; the other methods take their endpoints as arguments or from the environment.
 */
package it.dg.faro2.Server

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler

import com.google.gson.Gson

import it.dg.faro2.FaroFragmentHelper
import it.dg.faro2.LivenessEventCallback
import it.dg.faro2.Enums.FaroEnvironment
import it.dg.faro2.Model.FaroConfiguration
import it.dg.faro2.Model.FaroTimeReport
import it.dg.faro2.Server.Data.LivenessSessionId
import it.dg.faro2.Server.Data.ServerConfiguration
import it.dg.faro2.Server.Data.ServerResponse

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Implements IServerComm over OkHttp. Every listener is called on the main thread. Codes: 200
 * success, 403 "Invalid uuid", 400 for any other HTTP failure, 404 for an unknown environment and
 * 600 when the request never got a response.
 */
internal class ProductionServer(private val context: Context) : IServerComm {

    /**
     * These are the query parameter names shared by the URLs built below.
     */
    companion object {
        private const val APPTOKEN_PARAM = "ApplicationToken"
        private const val LOCALE_PARAM = "Localizzazione"
        private const val UUID_PARAM = "uuid"
        private const val SESSION_PARAM = "sessionId"
    }

    /**
     * OkHttp calls back on its own threads, so every result is posted through this handler, which
     * makes each listener run on the main looper.
     */
    val mainHandler = Handler(context.mainLooper)
    /**
     * The limit is two minutes for each phase and for the whole call; exceeding any of them ends
     * in onFailure, and so in RESULT_NETWORK_ERROR.
     */
    private val httpClient = OkHttpClient().newBuilder()
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .callTimeout(120, TimeUnit.SECONDS)
        .build()

    /**
     * It is set only by setConfiguration and read only by getLivenessResults.
     */
    private var configuration: FaroConfiguration? = null

    override fun setConfiguration(configuration: FaroConfiguration) {
        this.configuration = configuration
    }

    override fun getConfiguration(
        tenantId: String,
        secret: String,
        uuid: String,
        environment: FaroEnvironment,
        locale: String,
        onFinishListener: (ServerResponse<FaroConfiguration>) -> Unit
    ) {
        // An environment with no URL is answered without any network call, but the answer is still
        // posted, so the listener runs later on the main thread.
        val baseUrl = ProductionServerEnvironment.GetConfigurationUrl(environment)
        if (baseUrl == null) {
            mainHandler.post { onFinishListener(ServerResponse(null, ServerResponse.RESULT_UNAVAILABLE, "Environment not found")) }
            return
        }
        // Values go in as given, e.g. tenantId "t1", locale "it" and uuid "u1" give
        // "<base>?ApplicationToken=t1&Localizzazione=it&uuid=u1".
        val url = "$baseUrl?$APPTOKEN_PARAM=$tenantId&$LOCALE_PARAM=$locale&$UUID_PARAM=$uuid"
        // The reply is parsed as ServerConfiguration and converted, so the listener gets a
        // FaroConfiguration rather than the raw JSON.
        post(url, secret, uuid, onFinishListener) { body ->
            Gson().fromJson(body, ServerConfiguration::class.java).toFaroConfiguration()
        }
    }

    override fun requestLivenessEvent(configuration: FaroConfiguration, onFinishListener: LivenessEventCallback) {
        // This uses the endpoint and credentials of the configuration argument, not the stored
        // one.
        val url = "${configuration.initEndpoint}?$APPTOKEN_PARAM=${configuration.tenantId}&$UUID_PARAM=${configuration.udid}"
        // Only the session id from the reply reaches the listener. LivenessEventCallback fits as
        // the listener because it is a (ServerResponse<String>) -> Unit.
        post(url, configuration.secret, configuration.udid, onFinishListener) { body ->
            Gson().fromJson(body, LivenessSessionId::class.java).sessionId
        }
    }

    override fun getLivenessResults(
        tenantId: String,
        secret: String,
        sessionId: String?,
        onFinishListener: (ServerResponse<String?>) -> Unit
    ) {
        val url = "${configuration?.endEndpoint}?$APPTOKEN_PARAM=$tenantId&$SESSION_PARAM=$sessionId"
        // The body is passed through unparsed, so the listener gets the raw result text.
        post(url, secret, configuration?.udid, onFinishListener) { body -> body }
    }

    override fun sendTimeReport(
        udid: String,
        configuration: FaroConfiguration,
        receivedEvent: Long?,
        success: Boolean,
        errorMsg: String?,
        startTime: Long?,
        endTime: Long,
        onFinishListener: (ServerResponse<Boolean>) -> Unit
    ) {
        // The report object only gathers the values; the server receives them as the query
        // parameters built from it below.
        val report = FaroTimeReport("liveness", configuration.sessionId, success, errorMsg, startTime, receivedEvent, endTime)
        // "report_time" is appended to ocrEndpoint with nothing in between, and success is sent as
        // "t" or "f".
        var url = configuration.ocrEndpoint + "report_time?action=" + report.action +
                "&$APPTOKEN_PARAM=" + configuration.tenantId +
                "&$SESSION_PARAM=" + udid +
                "&deviceOS=Android" +
                "&deviceOSVersion=" + Build.VERSION.SDK_INT +
                "&deviceInfo=" + Uri.encode(Build.MANUFACTURER + " " + Build.MODEL) +
                "&sdkVersion=" + FaroFragmentHelper.VERSION +
                "&isSuccess=" + (if (report.isSuccess) "t" else "f")
        // The optional parameters are added only when set; userId is also skipped when it is
        // empty.
        if (!configuration.userId.isNullOrEmpty())
            url += "&userId=" + configuration.userId
        if (report.transactionId != null)
            url += "&matchId=" + report.transactionId
        if (report.info != null)
            // info is URL-encoded as UTF-8, e.g. "no face" becomes "no+face".
            url += "&info=" + URLEncoder.encode(report.info, "UTF-8")
        if (report.activeStartTime != null)
            url += "&activeStartTime=" + report.activeStartTime
        if (report.passiveStartTime != null)
            url += "&passiveStartTime=" + report.passiveStartTime
        url += "&passiveEndTime=" + report.passiveEndTime
        // The reply body is ignored, so any 2xx answer yields true.
        post(url, configuration.secret, udid, onFinishListener) { true }
    }

    /**
     * POSTs an empty body with the tenant's credentials and hands the parsed reply to the
     * listener on the main thread.
     */
    private fun <T> post(
        url: String,
        secret: String?,
        uuid: String?,
        onFinishListener: (ServerResponse<T>) -> Unit,
        parse: (String) -> T
    ) {
        // The POST carries a zero-length body, so every input travels in the URL and the two
        // headers; a null uuid is sent as an empty header.
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Basic $secret")
            .addHeader("X-DI-uuid", uuid ?: "")
            .post(ByteArray(0).toRequestBody())
            .build()

        // enqueue returns at once, and OkHttp later calls exactly one of the two methods below.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // This is reached when no response arrives at all (a connection failure, a timeout
                // or a cancellation), and it passes on the exception's message.
                mainHandler.post { onFinishListener(ServerResponse(null, ServerResponse.RESULT_NETWORK_ERROR, e.message)) }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The body is read and parsed here, off the main thread, and only the parsed
                    // value is posted.
                    val res = parse(response.body!!.string())
                    mainHandler.post { onFinishListener(ServerResponse(res, ServerResponse.RESULT_OK, "")) }
                } else {
                    val code = response.code
                    // Closing the response frees the connection; the code and status message are
                    // already in memory and stay readable.
                    response.close()
                    mainHandler.post {
                        // A 403 becomes RESULT_FORBIDDEN with a fixed text; any other code, e.g.
                        // 500, becomes RESULT_FAILED with the HTTP status message.
                        onFinishListener(ServerResponse(null, if (code != 403) ServerResponse.RESULT_FAILED else ServerResponse.RESULT_FORBIDDEN,
                            if (code != 403) response.message else "Invalid uuid"))
                    }
                }
            }
        })
    }
}
