/*
 * Runs RequestProxy end to end against StubServer through the real Volley queue. Each test starts
 * with a running server and a fresh session with no token and no tickets. The single test makes
 * two calls and blocks on each with Answer. Between the calls, Backend.expireTickets invalidates
 * on the server the ticket the app still holds, so the second call must renew it.
 */
package com.garsalio.enjoy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceResponse;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityRequestBody;
import com.garsalio.enjoy.service.system.model.RetrieveSystemSettingsRequestBody;
import com.garsalio.stubserver.Backend;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Session renewal against the stand-in backend: requests sent by RequestProxy through Volley, answers parsed for the listener. */
@RunWith(RobolectricTestRunner.class)
public class SessionRenewalTest {

    private Application app;

    @Before
    public void start() throws Exception {
        // The server is started first so it is listening before any request can be sent.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        UserSessionManagerAccess.restart(app);
    }

    @After
    public void stop() {
        StubServer.stop();
        // Clears the session so the next test again starts without a token or tickets.
        UserSessionManagerAccess.forget();
    }

    /**
     * With no token and no ticket, the first call gets the OAuth client token, is refused for its empty
     * system ticket, logs the system in and goes again; after the server expired that ticket, the next
     * call renews it the same way.
     */
    @Test
    public void callsGetTheTokenAndRenewTheTicketTheServerExpired() {
        RequestProxy proxy = new RequestProxy(app);

        RetrieveSystemSettingsServiceRequest settingsRequest = new RetrieveSystemSettingsServiceRequest();
        // The body sets no ticket; the proxy supplies it, and at this point the ticket is still
        // empty.
        settingsRequest.setPayload(new RetrieveSystemSettingsRequestBody());
        Answer<RetrieveSystemSettingsServiceResponse> settings = new Answer<>();
        proxy.executeTrsSystemSettingRequest(settingsRequest, settings);
        settings.await();

        // Getting the value the server serves means the grant, the refused call, the system login
        // and the retry all completed.
        assertEquals(Integer.valueOf(20), settings.response.getPayload().getSystemSettingsData().getSettingIntegerValue("MaxReservationTime"));
        assertTrue(UserSessionManager.getSessionData().isOauthTicketValid());
        // Kept to show at 275 that renewal replaced it.
        String ticket = UserSessionManager.getSessionData().getServiceTicket();
        assertFalse(ticket.isEmpty());

        // The app still holds this ticket, but the server now refuses it, so the next call sees an
        // expired-ticket answer.
        Backend.expireTickets();
        RetrieveActiveCityServiceRequest citiesRequest = new RetrieveActiveCityServiceRequest();
        citiesRequest.setPayload(new RetrieveActiveCityRequestBody());
        Answer<RetrieveActiveCityServiceResponse> cities = new Answer<>();
        proxy.executeRetrieveActiveCityRequest(citiesRequest, cities);
        cities.await();

        // A city name arriving means the retry after renewal succeeded and its answer was parsed.
        assertEquals("Milano", cities.response.getPayload().getSystemActiveCityDataList().get(0).getName());
        assertNotEquals(ticket, UserSessionManager.getSessionData().getServiceTicket());
    }

    /** A listener that keeps what it was told; await runs the main looper until the answer came. */
    private static final class Answer<O extends ResponseBodyWrapper<?>> extends NetworkRequestListener<O> {
        /**
         * Set only by onResponseSuccess; errorCode is set only by onResponseError. Either one sets
         * finished.
         */
        O response;
        String errorCode;
        boolean finished;

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }

        @Override
        public void onResponseSuccess(O response) {
            this.response = response;
            finished = true;
        }

        @Override
        public void onResponseError(String errorCode, O response) {
            this.errorCode = errorCode;
            finished = true;
        }

        void await() {
            // The loop stops as soon as a callback has set finished, or after 30 seconds; in that
            // case assertTrue fails with "no answer".
            long until = System.currentTimeMillis() + 30000;
            while (!finished && System.currentTimeMillis() < until) {
                // The listener callbacks run only when this pumps tasks posted to the main looper.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the loop goes on; later sleeps then
                    // return at once, so the loop spins until the answer or the deadline.
                    Thread.currentThread().interrupt();
                }
            }
            assertTrue("no answer", finished);
            // finished with a null errorCode means onResponseSuccess was the callback that ran.
            assertNull(errorCode);
        }
    }
}
