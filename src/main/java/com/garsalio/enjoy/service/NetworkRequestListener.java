/*
 * Base listener that Volley calls for both outcomes of a NetworkRequest, routing each into
 * subclass callbacks: onNetworkRequestFinished first, then onResponseSuccess or onResponseError
 * with a code. A NetworkRequestError keeps its own code and payload. Other failures map to
 * "SER-ERR-500" for a server body or a timeout, "INT-CERT-500" for a certificate trust failure,
 * and "INT-ERR-500" for anything else. onNetworkRequestStarted is declared here but not invoked in
 * this class.
 */
package com.garsalio.enjoy.service;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.ErrorLogger;

import javax.net.ssl.SSLHandshakeException;

@Instrumented
public abstract class NetworkRequestListener<O extends ResponseBodyWrapper<?>> implements Response.Listener<O>, Response.ErrorListener {

    public abstract void onNetworkRequestStarted();

    public abstract void onNetworkRequestFinished();

    public abstract void onResponseSuccess(O response);

    private void onResponseErrorLocal(String errorCode, O responsePayload) {
        onResponseError(errorCode,responsePayload);
    }

    // It should be overridden when we want handle generic response with retCode != 200, by default it is logged
    public void onResponseError(String errorCode, O responsePayload) {

        // By default the code is logged with the payload serialized to JSON; a null payload
        // serializes as "null".
        Gson gson = GsonFactory.defaultGson();
        ErrorLogger.logServiceRequestError(errorCode, gson ==null? gson.toJson(responsePayload) : GsonInstrumentation.toJson(gson, responsePayload));
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // An AuthFailureError returns before any callback, so onNetworkRequestFinished is not
        // called for it.
        if(error instanceof AuthFailureError) {
            return;
        }

        if(error != null && (error instanceof NetworkRequestError)) {
            NetworkRequestError networkError = ((NetworkRequestError) error);

            // Token expiry already reported through TokenExpiredListener gets no finished or
            // error callback here.
            if(networkError.getErrorCode().equals("CMN-TCK-401") && networkError.isTokenExpiryReported())
                return;

            // "USR-AUTH-401" and "USR-AUTH-404" also go to the app session's handleAuthError
            // before the usual finished and error callbacks run.
            if(networkError.getErrorCode().equals("USR-AUTH-401")||networkError.getErrorCode().equals("USR-AUTH-404")){
                UserSessionManager.getAppSession().handleAuthError(networkError.getErrorCode());
            }

            onNetworkRequestFinished();

            // The payload cast is unchecked, and the catch also covers exceptions thrown by the
            // subclass callback; either way, onResponseError runs again with a null payload.
            try {
                onResponseErrorLocal(((NetworkRequestError) error).getErrorCode(), (O)((NetworkRequestError) error).getErrorResponsePayload());
            } catch (Exception ex) {
                onResponseErrorLocal(networkError.getErrorCode(), null);
            }

        }
        else {
            // Any other error that has a response body, for example an HTTP error page, is
            // reported as "SER-ERR-500" without a payload.
            if(error != null && error.networkResponse != null && error.networkResponse.data != null) {
                String errorString = new String(error.networkResponse.data);
                onNetworkRequestFinished();

                onResponseErrorLocal("SER-ERR-500", null);
            }
            else {
                if(error != null && error instanceof TimeoutError) {
                    onNetworkRequestFinished();
                    onResponseErrorLocal("SER-ERR-500", null);
                }
                // report a certificate error when the SSL handshake fails the server trust check
                else if (error!=null  && error.getCause()!=null &&
                        error.getCause() instanceof SSLHandshakeException &&
                        error.getCause().getCause() != null &&
                        error.getCause().getMessage()!=null &&
                        error.getCause().getMessage().contains("checkServerTrusted"))
                {
                    onNetworkRequestFinished();
                    onResponseErrorLocal("INT-CERT-500", null);

                }
                else {
                    // The fallback also covers a null error and connection failures that have no
                    // response.
                    onNetworkRequestFinished();

                    onResponseErrorLocal("INT-ERR-500", null);
                }
            }
        }
    }

    @Override
    public void onResponse(O response) {
        // Both paths call onNetworkRequestFinished before the result callback.
        onNetworkRequestFinished();
        onResponseSuccess(response);
    }

}
