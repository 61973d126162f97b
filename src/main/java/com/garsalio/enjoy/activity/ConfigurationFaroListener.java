/*
 * Receives the result of a Faro configuration request, reports it to a remote log and decides the
 * next step. On error it turns the numeric code into readable text, sends a log entry named
 * "configurationFaroSDK" through the loader and passes the text to the activity's
 * faroResultHandler. On success it logs the serialized response. If the bundle status is CLOSING
 * it ends the Faro session with an EndFaroListener; otherwise it reopens the session and starts
 * the operation the response carries.
 */
package com.garsalio.enjoy.activity;

import android.widget.Toast;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.licence.model.FaroLogInfo;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationResponse;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import it.jaldenor.faro.listeners.FaroConfigurationListener;
import it.jaldenor.faro.models.FaroOperation;

import app.support.BaseLogger;

class ConfigurationFaroListener implements FaroConfigurationListener {

    /**
     * Gives access to the owning activity and to sendFaroLog. EndFaroListener reads this field and
     * the ones below, so they are shared with it.
     */
    final WebContentCommonActivity.ConfigurationLoader loader;
    final String user;
    final String personId;
    /**
     * May be null; onSuccess checks for that before reading it.
     */
    final GetSdkConfigurationResponse response;
    final Gson gson;


    ConfigurationFaroListener(WebContentCommonActivity.ConfigurationLoader loader, GetSdkConfigurationResponse response, String userName, String personId, Gson gson) {
        this.loader = loader;
        this.response = response;
        this.user = userName;
        this.personId = personId;
        this.gson = gson;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Codes not listed keep the message passed in, so code 500 with message "timeout" stays
        // "timeout".
        String errorMessage = message;
        if (errorCode == 0) {
            errorMessage = "Generic error";
        } else if (errorCode == 2000) {
            errorMessage = "Invalid response";
        } else if (errorCode == 100) {
            errorMessage = "Missing parameter";
        } else if (errorCode == 2010) {
            errorMessage = "Network error";
        } else if (errorCode == 2100) {
            errorMessage = "Permission needed";
        } else if (errorCode == 1) {
            errorMessage = "Serialization error";
        }
        // None of the fixed texts above contain "401", so only an unlisted code whose message
        // contains "401" is swapped for the localized auth_camera_error text. A null message skips
        // this step.
        if (errorMessage != null) {
            if (!errorMessage.isEmpty() && errorMessage.contains("401")) {
                errorMessage = loader.activity.getString(R.string.auth_camera_error);
            }
        }

        BaseLogger.logEnjoy("requestConfiguration onError - " + errorCode + " - " + errorMessage);
        FaroLogInfo faroLogInfo = new FaroLogInfo(loader.activity.faroLogChannel, loader.activity.faroLogReference);
        faroLogInfo.setMethodName("configurationFaroSDK");
        faroLogInfo.setUser(user);
        faroLogInfo.setPersonId(personId);
        // The remote log keeps the raw code and the original message. Code 2010 therefore logs
        // "2010 - <original message>", while the handler gets "Network error".
        faroLogInfo.setError(errorCode + " - " + message);
        loader.sendFaroLog("iddgt", gson == null ? gson.toJson(faroLogInfo) : GsonInstrumentation.toJson(gson, faroLogInfo));
        loader.activity.faroResultHandler.onFaroError(errorMessage);
    }

    @Override
    public void onSuccess() {

        // Without a response only a toast is shown. Nothing is logged and faroResultHandler is not
        // called.
        if (response == null) {
            Toast.makeText(loader.activity, "Errore nella lettura dei parametri", Toast.LENGTH_SHORT).show();
            return;
        } else {
            FaroLogInfo faroLogInfo = new FaroLogInfo(loader.activity.faroLogChannel, loader.activity.faroLogReference);
            faroLogInfo.setMethodName("configurationFaroSDK");
            faroLogInfo.setUser(user);
            faroLogInfo.setPersonId(personId);
            faroLogInfo.setBody(gson == null ? gson.toJson(response) : GsonInstrumentation.toJson(gson, response));
            loader.sendFaroLog("iddgt", gson == null ? gson.toJson(faroLogInfo) : GsonInstrumentation.toJson(gson, faroLogInfo));
        }

        // The match ignores case, so "closing" also ends the session.
        if (response.getBundleStatus().equalsIgnoreCase("CLOSING")) {
            loader.activity.faroManager.end(loader.activity, new EndFaroListener(this));
        } else {
            // Reopens the session flag; EndFaroListener sets it back to true once an end succeeds.
            loader.activity.faroSessionClosed = false;
            FaroOperation operation = response.getFaroOperation();
            loader.activity.faroManager.startActivity(loader.activity, operation, 5000);
        }
    }


}
