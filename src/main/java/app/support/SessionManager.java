package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.y;

import com.garsalio.enjoy.service.user.model.UserData;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/**
 * prefs is assigned only in restoreSession, so restoreSession must run before clearPreferences or
 * clearPreferences throws.
 */
public class SessionManager
{

    private SharedPreferences prefs;
    private String sessionId;
    private UserData userData;
    private String token;
    Context context;

    public abstract class SessionData
    {

    }

    public SessionManager(Context context)
    {
        this.context = context;
    }

    /**
     * Metodo per recuperare i dati della sessione utente dalle shared preferences.
     */
    public boolean restoreSession() {
        try {
            // The file name and the "session" key must match those the session was saved under.
            // Changing either makes stored sessions invisible.
            prefs = context.getSharedPreferences("com.garsalio.enjoy.shared_preferences", Context.MODE_PRIVATE);
            if (prefs.contains("session")) {
                String outSession = prefs.getString("session", null);
                y.a(GsonInstrumentation.fromJson(new Gson(), outSession, SessionData.class));
                // a stored session is never restored: this always ends in the logged failure below
                throw null;
            }
            // With no stored session this returns false without logging.
            return false;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

    /**
     * Metodo per cancellare tutti i dati nelle shared preferences.
     */
    public void clearPreferences()
    {
        prefs.edit().clear().apply();
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public UserData getUserData()
    {
        return userData;
    }

    public String getToken()
    {
        return token;
    }
}
