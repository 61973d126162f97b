/*
 * Shared base for the view models. It holds one CompositeDisposable for all their subscriptions, a
 * scheduler helper, and two converters that turn a Retrofit response or a thrown error into a
 * JSONObject. Subclasses wrap each request in applyIoSchedulers, add the subscription to
 * disposables and pass this model to their handlers. Both converters report failures under an
 * error key that holds a message and a code.
 */
package com.android.sdk.agiprima.api.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.sdk.agiprima.listeners.FailedException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.UnknownHostException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

@Instrumented
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Simple class name of the runtime subclass, so log lines name the concrete model.
     */
    val tag: String = javaClass.simpleName
    val disposables = CompositeDisposable()

    companion object {
        @JvmStatic
        fun <T : Any> applyIoSchedulers(single: Single<T>): Single<T> {
            // Work starts on the IO pool, and every downstream callback, including the listeners,
            // is delivered on the Android main thread.
            return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Once disposed, a CompositeDisposable also disposes anything added to it later right away, so
     * requests started after clearing never deliver a result.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The tag parameter shadows the field: the first log line uses the field and the later ones
     * use the parameter. Example: a 200 with body {"a":1} gives {"a":1,"responseCode":200}, and a
     * 404 with no error body gives an error with code g1000 plus responseCode 404.
     */
    fun toJsonResponse(response: Response<*>, tag: String): JSONObject {
        LogInstrumentation.d(
            this.tag,
            "onSuccess code: " + response.code() + " Url: " + response.raw().request.url
        )
        var json = JSONObject()
        if (response.isSuccessful) {
            try {
                LogInstrumentation.d(tag, "try")
                (response.body() as ResponseBody?)?.string()?.let { json = JSONObject(it) }
            } catch (e: JSONException) {
                e.printStackTrace()
                LogInstrumentation.d(tag, "catch")
                // JSONObject(it) threw before the assignment, so json is still empty and holds
                // only this error.
                val error = JSONObject()
                error.put("message", "Json parsing error")
                error.put("code", "101")
                json.put("error", error)
            }
        } else {
            LogInstrumentation.d(tag, "onSuccess Error: " + response.message())
            val errorText = response.errorBody()?.charStream()?.readText()
            if (errorText != null) {
                try {
                    json = JSONObject(errorText)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val error = JSONObject()
                    error.put("message", "Json parsing error")
                    error.put("code", "101")
                    json.put("error", error)
                }
            } else {
                // No error body to parse
                val error = JSONObject()
                error.put("message", "Not Found")
                error.put("code", "g1000")
                json.put("error", error)
            }
        }
        json.put("responseCode", response.code())
        return json
    }

    /**
     * Unlike toJsonResponse, the result carries no responseCode. The exception type picks the
     * code, and any type other than the two checked falls through to code 100.
     */
    fun toJsonError(e: Throwable): JSONObject {
        LogInstrumentation.d(tag, "onError: " + e.message)
        val json = JSONObject()
        if (e is FailedException) {
            val error = JSONObject()
            error.put("message", "Token expired")
            error.put("code", "102")
            json.put("error", error)
        } else if (e is UnknownHostException) {
            val error = JSONObject()
            error.put("message", "No Internet Connection")
            error.put("code", "103")
            json.put("error", error)
        } else {
            val error = JSONObject()
            error.put("message", "404 Not Found")
            error.put("code", "100")
            json.put("error", error)
        }
        return json
    }
}
