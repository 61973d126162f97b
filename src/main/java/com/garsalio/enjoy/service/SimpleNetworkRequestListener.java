/*
 * Abstract callback for SimpleNetworkRequest: subclasses implement the start, finish, success and
 * error hooks, and the two-argument onResponseError serializes a response object with Gson and
 * passes it, with the endpoint name, to the error logger.
 */
package com.garsalio.enjoy.service;

import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.ErrorLogger;

@Instrumented
public abstract class SimpleNetworkRequestListener<O> {
    private String TAG = "enjoy-network";

    public abstract void onNetworkRequestFinished();

    public abstract void onNetworkRequestStarted();

    public abstract void onResponseError(O responseErrorObject);

    public abstract void onResponseSuccess(O responseSuccessObject);

    public void onResponseError(String serviceEndpoint, O response) {
        final Gson gson = GsonFactory.defaultGson();
        String payloadLog = gson == null ? gson.toJson(response) : GsonInstrumentation.toJson(gson, response);
        ErrorLogger.logServiceRequestError(serviceEndpoint, payloadLog);
    }
}
