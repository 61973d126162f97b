/*
 * Implements IServerComm with one simulated call and one real HTTP call. getConfiguration builds a
 * FaroConfiguration locally from the caller's credentials and reports success after a two-second
 * timer. getLivenessSessionId sends a GET through OkHttp and reads the session id out of the JSON
 * reply with Gson. Every result reaches its listener through mainHandler, so listeners run on the
 * main thread even though the Timer and OkHttp callbacks fire on background threads.
 * setConfiguration has an empty body, so a configuration passed to it is not kept.
 */
package it.dg.faro2.Server

import android.content.Context
import android.os.Handler

import com.google.gson.Gson

import it.dg.faro2.Enums.FaroEnvironment
import it.dg.faro2.Model.FaroConfiguration
import it.dg.faro2.Model.FaroLayoutConfiguration
import it.dg.faro2.Model.FaroTimeReport
import it.dg.faro2.Server.Data.LivenessSessionId
import it.dg.faro2.Server.Data.ServerResponse

import java.io.IOException
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TestServer(private val context: Context) : IServerComm {

    /**
     * Bound to the context's main looper; every listener call in this class is posted through it.
     */
    val mainHandler = Handler(context.mainLooper)
    /**
     * All four timeouts are 120 s, and callTimeout caps the whole call, so a stalled request ends
     * in onFailure after at most two minutes.
     */
    private val httpClient = OkHttpClient().newBuilder()
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .callTimeout(120, TimeUnit.SECONDS)
        .build()

    override fun setConfiguration(configuration: FaroConfiguration) {
    }

    override fun getConfiguration(
        tenantId: String,
        secret: String,
        uuid: String,
        environment: FaroEnvironment,
        locale: String,
        onFinishListener: (ServerResponse<FaroConfiguration>) -> Unit
    ) {
        val result = FaroConfiguration()

        // dati inseriti dall'integratore
        result.secret = secret
        // Only secret, udid, tenantId and layout are set here; every other field keeps its
        // FaroConfiguration default.
        result.udid = uuid
        result.tenantId = tenantId

        // default
        result.layout = FaroLayoutConfiguration()

        // risultato positivo
        val timer = Timer()
        // Fires once after 2000 ms; cancelling inside run lets the Timer's thread finish, then the
        // listener gets status 200 and an empty message.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                mainHandler.post {
                    onFinishListener(ServerResponse(result, 200, ""))
                }
            }
        }, 2000)
    }

    override fun getLivenessSessionId(onFinishListener: (ServerResponse<String>) -> Unit) {
        val request = Request.Builder()
            .url("https://liveness-api.example/dev/liveness/create")
            .build()

        // enqueue returns at once and invokes the callback on an OkHttp worker thread, hence the
        // posts to mainHandler below.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post {
                    // Network errors and timeouts arrive here; the listener gets an empty session
                    // id, status 600 and the exception's message, which may be null.
                    onFinishListener(ServerResponse("", 600, e.message))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The `!!` requires a successful response to carry a body; only the parsed
                    // sessionId is forwarded.
                    val res = Gson().fromJson(response.body!!.string(), LivenessSessionId::class.java)
                    mainHandler.post {
                        onFinishListener(ServerResponse(res.sessionId, 200, ""))
                    }
                }
                else {
                    // Any non-2xx reply reaches the listener as status 400 with the HTTP reason
                    // phrase, so a 404 or 500 both show up as 400.
                    response.close()
                    mainHandler.post {
                        onFinishListener(ServerResponse("", 400, response.message))
                    }
                }
            }
        })
    }

    override fun sendLivenessEnd(onFinishListener: (ServerResponse<HashMap<String, String>>) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun sendTimeReport(
        timeReport: FaroTimeReport,
        onFinishListener: (ServerResponse<Boolean>) -> Unit
    ) {
        TODO("Not yet implemented")
    }
}
