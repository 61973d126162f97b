/*
 * Volley POST request that serializes a GenericServiceRequest to JSON, sends it with an
 * Authorization header and parses the reply into the caller's ResponseBodyWrapper subtype.
 * parseNetworkResponse decides success or a NetworkRequestError from the payload's statusCode.
 * Volley then routes successes to deliverResponse and failures to deliverError, and both end at
 * the NetworkRequestListener. Token handling follows two paths. A "CMN-TCK-401" status notifies
 * the TokenExpiredListener during parsing. A "USR-AUTH-409" error asks the RequestProxy, if one
 * was set through setRequestProxy, to refresh the OAuth token with this request's own parameters.
 */
package com.garsalio.enjoy.service;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.message.ExecuteCommandServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveReservationHistoryServiceRequest;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.ErrorLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class NetworkRequest <I extends GenericServiceRequest,O extends ResponseBodyWrapper<?>> extends JsonRequest{
    private String TAG = "enjoy-network";

    private I objectRequest;

    private Map<String, String> mHeaders;
    private String mRequestUrl;
    private long mCacheTime;
    private Class<O> mResponseType;
    private NetworkRequestListener<O> mNetworkRequestListener;
    private RequestProxy requestProxy;
    private TokenExpiredListener mTokenExpiredListener;



    /**
     * Only the suffix is checked, so any code ending in "200", for example "CMN-OK-200", counts as
     * success; a null retCode throws.
     */
    public static boolean isSuccessCode(String retCode) {
        return retCode.endsWith("200");
    }


    public NetworkRequest(I objectRequest, Class<O> responseType, String requestUrl,
                          NetworkRequestListener<O> listener, TokenExpiredListener tokenExpiredListener, boolean removeTimezone) {
        // The body is serialized once here, and the same listener is registered with Volley as
        // both the success and the error listener.
        super(Request.Method.POST, requestUrl, GsonFactory.toJsonRequest(objectRequest, removeTimezone), listener, listener);

        this.objectRequest = objectRequest;
        this.mRequestUrl = requestUrl;
        this.mResponseType = responseType;

        this.mTokenExpiredListener = tokenExpiredListener;

        this.mNetworkRequestListener = listener;

        // Timeout in milliseconds chosen by request type: 60000 by default, 30000 for reservation
        // history and 130000 for ExecuteCommandServiceRequest.
        int volleyTimeout = 60000;

        if(objectRequest instanceof RetrieveReservationHistoryServiceRequest) {
            volleyTimeout = 30000;

        }
        else if(objectRequest instanceof ExecuteCommandServiceRequest) {
            volleyTimeout = 130000;
        }

        // With zero retries each request gets a single attempt, and a timeout goes straight to
        // deliverError.
        DefaultRetryPolicy mPolicy = new DefaultRetryPolicy(volleyTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        this.setRetryPolicy(mPolicy);

    }

    @Override
    public void addMarker(String markerTag) {

        super.addMarker(markerTag);

    }

    @Override
    public void deliverError(VolleyError volleyError) {
        // super.deliverError calls the listener's onErrorResponse first, so the listener has
        // already seen the error before any token refresh starts.
        super.deliverError(volleyError) ;

        // A VolleyError that is not a NetworkRequestError, such as a TimeoutError, fails the cast
        // below; that exception is caught and logged, so only a NetworkRequestError can trigger a
        // refresh.
        try {
            // refresh the OAuth token automatically when it has expired
            NetworkRequestError error = (NetworkRequestError) volleyError;

            if(requestProxy!=null && error.getErrorCode().equals("USR-AUTH-409")) {
                // mCacheTime is only ever assigned 0 in this class, so 0 is what gets passed as
                // the cache time.
                requestProxy.refreshOAuthToken(objectRequest, (NetworkRequestListener)mNetworkRequestListener,
                        (Class)mResponseType, mRequestUrl, 1001, (int)mCacheTime);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }


    }

    @Override
    protected void deliverResponse(Object response) {

        // Volley calls this raw-typed override; the unchecked cast sends the call to the typed
        // overload deliverResponse(O).
        deliverResponse((O)response);
    }

    @Override
    public String getCacheKey() {

        return  super.getCacheKey();
    }

    @Override
    public Map<String, String> getHeaders()
            throws AuthFailureError {
        // The map is created once and refilled on each call: super's headers first, then
        // Authorization from the session's current OAuth ticket, read at send time.
        if (mHeaders == null) {
            mHeaders = new HashMap<String, String>();
        }

        mHeaders.putAll(super.getHeaders());

        mHeaders.put("Authorization", UserSessionManager.getSessionData().getOauthTicket());

        return mHeaders;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {

        Map<String, String> params = new HashMap<String, String>();

        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");

        return params;
    }

    public NetworkRequestListener<O> getmNetworkRequestListener() {
        return mNetworkRequestListener;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        try {
            Gson gson = GsonFactory.defaultGson();
            InputStream is = new ByteArrayInputStream(response.data);

            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            gson = GsonFactory.defaultGson();
            JsonObject jsonObj = gson ==null? gson.fromJson(rd, JsonObject.class) : GsonInstrumentation.fromJson(gson, rd, JsonObject.class);
            ResponseBodyWrapper<?> responseBodyWrapper;
            // A reply without a top-level "return" member is nested under one, so
            // {"statusCode":"X"} becomes {"return":{"statusCode":"X"}} and both shapes fill
            // ResponseBodyWrapper.payload.
            if(!jsonObj.has("return")) {
                // wrap the plain response into a "return" element
                JsonObject returnObj = new JsonObject();
                returnObj.add("return", jsonObj);
                gson = GsonFactory.defaultGson();
                responseBodyWrapper = gson ==null? gson.fromJson(returnObj, mResponseType) : GsonInstrumentation.fromJson(gson, returnObj, mResponseType);
            } else {
                gson = GsonFactory.defaultGson();
                responseBodyWrapper = gson ==null? gson.fromJson(jsonObj, mResponseType) : GsonInstrumentation.fromJson(gson, jsonObj, mResponseType);
            }

            // The outcome is decided only when a wrapper, its payload and a statusCode all exist;
            // otherwise the result is "SER-ERR-500" with no payload.
            if(responseBodyWrapper != null && responseBodyWrapper.getPayload() != null && responseBodyWrapper.getPayload().getStatusCode() != null) {
                String retCode = responseBodyWrapper.getPayload().getStatusCode();


                Cache.Entry entry = new Cache.Entry();

//                 null the TTL so that NO CACHING will be retrieved - will ensure to still return response
                mCacheTime = 0;
                entry.ttl = System.currentTimeMillis() + mCacheTime;
                entry.softTtl = System.currentTimeMillis() + mCacheTime;
                entry.data = response.data;

                // A non-success status becomes a NetworkRequestError that carries the parsed
                // wrapper, so the listener can still read the payload.
                if (!isSuccessCode(retCode)) {

                    // check if token is expired

                    if(retCode.equals("CMN-TCK-401") && mTokenExpiredListener!=null) {

                        // The listener is told before the error is returned.
                        // NetworkRequestListener ignores this error afterwards.
                        mTokenExpiredListener.onTokenExpired();

                        // The tokenExpiryReported flag, together with the "CMN-TCK-401" code, is
                        // what NetworkRequestListener.onErrorResponse checks to skip its finished
                        // and error callbacks.
                        NetworkRequestError tokenExpiredError = new NetworkRequestError(retCode, responseBodyWrapper);
                        tokenExpiredError.setTokenExpiryReported(true);
                        return Response.error(tokenExpiredError);
                    }
                    return Response.error(new NetworkRequestError(retCode, responseBodyWrapper));

                }

                return Response.success(responseBodyWrapper, entry);
            }

            return Response.error(new NetworkRequestError("SER-ERR-500", null));


        }

        catch (Exception e) {

            e.printStackTrace();

            // Any failure while parsing, such as malformed JSON or a type mismatch, is reported as
            // "SER-ERR-500" with no payload.
            return Response.error(new NetworkRequestError("SER-ERR-500", null));
        }

    }



    public void setRequestProxy(RequestProxy requestProxy) {
        this.requestProxy= requestProxy;
    }

    /**
     * Typed success path: the listener's onResponse calls onNetworkRequestFinished and then
     * onResponseSuccess; nothing happens when no listener was given.
     */
    protected void deliverResponse(O response) {
        if(mNetworkRequestListener != null)
            mNetworkRequestListener.onResponse(response);
    }

    /**
     * In this class only onTokenExpired is called, from parseNetworkResponse.
     */
    public interface TokenExpiredListener {
        void onTokenExpired();
        void onOAuthExpired();
    }

}
