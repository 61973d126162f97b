/*
 * Static logging helpers shared by the logger subclasses: a builder for logout tags, a JSON
 * snapshot of the current session for logout logs, and text logging entry points that all lead to
 * one Bugfender forwarder. The class keeps no state of its own and reads session data from
 * UserSessionManager.
 */
package app.support;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.LogoutLogModel;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public abstract class BaseLogger
{

    /**
     * Example: "timeout" becomes "LOGOUT_timeout".
     */
    public static String tagForLogout( String info)
    {
        return "LOGOUT_" + info;
    }

    /**
     * Fills the model from the session only when both the session and its user data exist;
     * otherwise the model is serialized with its default values.
     */
    public static String buildLogoutLogJson()
    {
        LogoutLogModel logoutLogModel = new LogoutLogModel();
        if(UserSessionManager.getSessionData() != null && UserSessionManager.getSessionData().getUserData() != null)
        {
            logoutLogModel.setMail(UserSessionManager.getSessionData().getUserData().getUserSecurityData().getMail());
            logoutLogModel.setIdpUser(UserSessionManager.getSessionData().isIdpUser());
            logoutLogModel.setHasAccessToken(UserSessionManager.getSessionData().getOauthTicket() != null && !UserSessionManager.getSessionData().getOauthTicket().isEmpty());
            logoutLogModel.setPersonStateId(UserSessionManager.getSessionData().getUserData().getPersonStateId());
        }
        Gson gson = GsonFactory.defaultGson();
        if (gson == null)
        {
            return gson.toJson(logoutLogModel);
        }
        return GsonInstrumentation.toJson(gson, logoutLogModel);
    }

    public static void logEnjoy(String text)
    {
        logToBugfender("enjoy", text);
    }

    public static void log(String text)
    {
        logEnjoy(text);
    }

    public static void logMessage(String text)
    {
        logEnjoy(text);
    }

    public static void logMessage(String tag, String text)
    {
        logToBugfender(tag, text);
    }

    public static void logToBugfender(String tag, String text)
    {
        // Forwards only non-null, non-empty text whose tag equals exactly "BluecarEnjoy3", and
        // every other call is dropped. The text check runs first, so a null text returns before
        // the tag is read.
        if (text != null && !text.equals("") && tag.equals("BluecarEnjoy3"))
        {
            com.bugfender.sdk.Bugfender.d(tag, text);
        }
    }


}
