/*
 * Volley string request that POSTs form-encoded fields to a URL and parses the reply into an
 * object of the given class with Gson. The constructor wires two listeners: on success the body is
 * parsed, logged and handed to the caller's listener, and on failure the error is logged and the
 * listener is told. Form fields come from setParams and should be set before the request is
 * queued, since Volley reads getParams when it builds the body.
 */
package com.garsalio.enjoy.service;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import app.support.BaseLogger;

import java.util.Map;

public class SimpleNetworkRequest<O> extends StringRequest {

    public interface TokenExpiredListener {
        public void onTokenExpired();
    }

    private static final String TAG = "enjoy-network";

    private final String mRequestUrl;
    private Map<String, String> mHeaders;
    private Class<O> mResponseType;
    private Map<String, String> mParams;

    public SimpleNetworkRequest(final Class<O> responseType, String requestUrl,
            final SimpleNetworkRequestListener<O> networkRequestListener) {
        // The method is fixed to POST, and the anonymous listeners capture responseType and
        // networkRequestListener, which is why those parameters are final.
        super(Request.Method.POST, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = GsonFactory.defaultGson();
                // The body is turned into responseType here; JSON that does not fit that type
                // makes Gson throw before either listener callback runs.
                O responseObject = gson == null ? gson.fromJson(response, responseType) : GsonInstrumentation.fromJson(gson, response, responseType);
                BaseLogger.logToBugfender(TAG, "\n\n*********** OAUTH REQUEST (SUCCESS) ***********");
                BaseLogger.logToBugfender(TAG, "******************************\n\n");
                // In both paths, onNetworkRequestFinished is called before the success or error
                // callback, so a listener learns the request has ended before it gets the outcome.
                networkRequestListener.onNetworkRequestFinished();
                networkRequestListener.onResponseSuccess(responseObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseLogger.logToBugfender(TAG, "\n\n*********** OAUTH REQUEST (ERROR) ***********");
                BaseLogger.logToBugfender(TAG, error.toString());
                BaseLogger.logToBugfender(TAG, "******************************\n\n");
                networkRequestListener.onNetworkRequestFinished();
                // The listener receives no error object; the VolleyError text appears only in the
                // log lines above.
                networkRequestListener.onResponseError(null);
            }
        });
        mRequestUrl = requestUrl;
        mResponseType = responseType;
        // A 30000 ms timeout with 0 retries means a timed-out request fails once and goes to the
        // error listener without being resent, so the backoff multiplier has no effect.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Falls back to the superclass when setParams was never called or was given null; Volley's
        // default returns null, and then no body is sent.
        return mParams != null ? mParams : super.getParams();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // The bytes are decoded with the default charset and headers are ignored; the null cache
        // entry means Volley does not cache this reply.
        return Response.success(new String(response.data), null);
    }

    public void setHeaders(Map<String, String> headers) {
        this.mHeaders = headers;
    }

    public void setParams(Map<String, String> params) {
        this.mParams = params;
    }
}
