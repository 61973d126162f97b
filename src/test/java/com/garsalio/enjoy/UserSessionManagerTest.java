/*
 * Tests the session manager's persistence. Every test and every restart clears the static
 * appSession and initializes a new manager with the application. Because of that, a restarted
 * manager only knows what the previous one wrote to the PREFERENCES file. Clearing the static
 * after each test keeps a manager from carrying into the next test.
 */
package com.garsalio.enjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garsalio.enjoy.service.user.model.UserData;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {

    /**
     * The preferences file the manager keeps its "session" entry in.
     */
    private static final String PREFERENCES = "com.garsalio.enjoy.shared_preferences_encrypted";

    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        UserSessionManager.appSession = null;
        UserSessionManager.getAppSession().initialize(app);
    }

    @After
    public void forget() {
        UserSessionManager.appSession = null;
    }

    /** The next start of the app: a new manager reading what the last one stored. */
    private static void restart(Application app) {
        UserSessionManager.appSession = null;
        UserSessionManager.getAppSession().initialize(app);
    }

    private static UserData user(int personStateId) {
        // Gson builds the user from JSON with just a person state id and a mail. The tests use
        // state 1 for a user who stays logged in and state 3 for one the manager logs out.
        return new Gson().fromJson("{\"personStateId\":" + personStateId + ",\"userSecurityData\":{\"mail\":\"mario@example.com\"}}", UserData.class);
    }

    @Test
    public void theSessionIsStoredEncryptedAndRestoredOnTheNextStart() {
        UserSessionManager.getSessionData().setUserData(user(1));
        UserSessionManager.getSessionData().setUserTicket("TCK-USER-1");
        UserSessionManager.getSessionData().setOauthTicketWithExpiry("Bearer abc", 3600);

        // The entry must exist and must not contain the ticket in plain text, which shows the
        // stored form is not the raw session.
        String stored = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("session", null);
        assertNotNull(stored);
        assertFalse(stored.contains("TCK-USER-1"));

        restart(app);

        assertEquals("TCK-USER-1", UserSessionManager.getSessionData().getUserTicket());
        assertEquals("mario@example.com", UserSessionManager.getSessionData().getUserData().getUserSecurityData().getMail());
        // The expiry given was 3600 seconds, so the OAuth ticket is still valid right after the
        // restart.
        assertTrue(UserSessionManager.getSessionData().isOauthTicketValid());
        assertTrue(UserSessionManager.getAppSession().isLoggedIn());
    }

    @Test
    public void aStoredSessionThatCannotBeReadStartsEmpty() {
        // commit() writes synchronously, so the unreadable value is in place before the restart
        // reads it.
        app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("session", "not a session").commit();

        restart(app);

        assertNull(UserSessionManager.getSessionData().getUserTicket());
        // A session that cannot be parsed leaves the new manager empty: no ticket, not registered.
        assertFalse(UserSessionManager.getSessionData().isRegistered());
    }

    @Test
    public void aUserInAnUnknownStateIsLoggedOutAndStaysSoAfterRestart() {
        UserSessionManager.getSessionData().setUserData(user(3));
        UserSessionManager.getSessionData().setUserTicket("TCK-USER-2");

        // A user in state 3 is logged out at once: the user data and the ticket set after it are
        // both cleared. The restart shows that nothing of them was stored.
        assertFalse(UserSessionManager.getAppSession().isLoggedIn());
        assertNull(UserSessionManager.getSessionData().getUserData());
        assertNull(UserSessionManager.getSessionData().getUserTicket());

        restart(app);

        assertNull(UserSessionManager.getSessionData().getUserData());
        assertNull(UserSessionManager.getSessionData().getUserTicket());
    }
}
