/*
 * Handles the result of ending a Faro session, which ConfigurationFaroListener starts when it sees
 * a CLOSING bundle status. All context comes through that listener: loader, activity, user,
 * personId, gson and the configuration response. Errors are mapped and reported the same way as
 * configuration errors but logged as "endFaroSDK". On success it logs the configuration response,
 * marks the session closed and shows info dialog 1007.
 */
package com.garsalio.enjoy.activity;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.licence.model.FaroLogInfo;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import it.jaldenor.faro.listeners.FaroEndListener;

import app.support.BaseLogger;

class EndFaroListener implements FaroEndListener {

    /**
     * The only source of state here; every log and UI call reaches the activity through it.
     */
    final ConfigurationFaroListener configurationListener;

    EndFaroListener(ConfigurationFaroListener configurationListener) {
        this.configurationListener = configurationListener;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Same mapping as ConfigurationFaroListener.onError, including the "401" replacement
        // below; keep the two in step so users see the same texts.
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
        if (errorMessage != null) {
            if (!errorMessage.isEmpty() && errorMessage.contains("401")) {
                errorMessage = configurationListener.loader.activity.getString(R.string.auth_camera_error);
            }
        }

        // The local log line uses the same "requestConfiguration" prefix as the configuration
        // listener. Only the remote entry's method name tells an end failure apart.
        BaseLogger.logEnjoy("requestConfiguration onError - " + errorCode + " - " + errorMessage);
        FaroLogInfo faroLogInfo = new FaroLogInfo(configurationListener.loader.activity.faroLogChannel, configurationListener.loader.activity.faroLogReference);
        faroLogInfo.setMethodName("endFaroSDK");
        faroLogInfo.setUser(configurationListener.user);
        faroLogInfo.setPersonId(configurationListener.personId);
        faroLogInfo.setError(errorCode + " - " + message);
        configurationListener.loader.sendFaroLog("iddgt", configurationListener.gson == null ? configurationListener.gson.toJson(faroLogInfo) : GsonInstrumentation.toJson(configurationListener.gson, faroLogInfo));
        configurationListener.loader.activity.faroResultHandler.onFaroError(errorMessage);
    }


    @Override
    public void onSuccess() {
        FaroLogInfo faroLogInfo = new FaroLogInfo(configurationListener.loader.activity.faroLogChannel, configurationListener.loader.activity.faroLogReference);
        faroLogInfo.setMethodName("endFaroSDK");
        faroLogInfo.setUser(configurationListener.user);
        faroLogInfo.setPersonId(configurationListener.personId);
        // The end callback carries no data, so the logged body is the earlier configuration
        // response.
        faroLogInfo.setBody(configurationListener.gson == null ? configurationListener.gson.toJson(configurationListener.response) : GsonInstrumentation.toJson(configurationListener.gson, configurationListener.response));
        configurationListener.loader.sendFaroLog("iddgt", configurationListener.gson == null ? configurationListener.gson.toJson(faroLogInfo) : GsonInstrumentation.toJson(configurationListener.gson, faroLogInfo));


        // Counterpart of the reset in ConfigurationFaroListener.onSuccess. The flag is set before
        // dialog 1007 appears.
        configurationListener.loader.activity.faroSessionClosed = true;
        configurationListener.loader.activity.showInfoDialog(1007);
    }
}
