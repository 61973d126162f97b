/*
 * Captures the Volley requests that RequestProxy builds and checks their URL, JSON payload and
 * Authorization header, plus the renewal requests queued when there is no OAuth token or the
 * backend answers that the ticket expired. A listener on the shared VolleySingleton queue records
 * each request as it is queued and cancels it at once, so nothing reaches the network. The sent
 * list therefore keeps queue order, which the tests index into. start gives each test a fresh
 * session with known system and user tickets before hooking the listener, and stop undoes both.
 */
package com.garsalio.enjoy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceResponse;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityRequestBody;
import com.garsalio.enjoy.service.user.model.UserData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import support.Environment;

@RunWith(RobolectricTestRunner.class)
public class RequestProxyTest {

    private final List<Request<?>> sent = new ArrayList<>();
    /**
     * Cancelling at REQUEST_QUEUED stops the request from being dispatched, so nothing is sent and
     * no answer reaches the listener. The second test instead feeds the answer through
     * parseNetworkResponse itself.
     */
    private final RequestQueue.RequestEventListener capture = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            sent.add(request);
            request.cancel();
        }
    };
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        UserSessionManagerAccess.restart(app);
        UserSessionManager.getSessionData().setServiceTicket("SYS-TICKET");
        UserSessionManager.getSessionData().setUserTicket("USER-TICKET");
        // The queue is a singleton shared by all tests, so this listener must be removed in stop;
        // if it stayed, it would go on cancelling later tests' requests and adding them to this
        // instance's list.
        VolleySingleton.getInstance(app).getRequestQueue().addRequestEventListener(capture);
    }

    @After
    public void stop() {
        VolleySingleton.getInstance(app).getRequestQueue().removeRequestEventListener(capture);
        UserSessionManagerAccess.forget();
    }

    private RetrieveActiveCityServiceRequest activeCities() {
        RetrieveActiveCityRequestBody body = new RetrieveActiveCityRequestBody();
        // This value is asserted back from the serialized body at 161.
        body.setLanguageID(10002);
        RetrieveActiveCityServiceRequest request = new RetrieveActiveCityServiceRequest();
        request.setPayload(body);
        return request;
    }

    /**
     * The body wraps the payload as retrieveActiveCityService.arg0, and the ticket, language and
     * request id sit there. getBody can throw, hence throws Exception.
     */
    private static JsonObject payload(Request<?> request) throws Exception {
        return JsonParser.parseString(new String(request.getBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("retrieveActiveCityService").getAsJsonObject("arg0");
    }

    /**
     * Records only error codes. The renewal test asserts the list stays empty, which shows that an
     * expired ticket does not reach the caller as an error.
     */
    private static final class Listener extends NetworkRequestListener<RetrieveActiveCityServiceResponse> {
        final List<String> errors = new ArrayList<>();

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }

        @Override
        public void onResponseSuccess(RetrieveActiveCityServiceResponse response) {
        }

        @Override
        public void onResponseError(String errorCode, RetrieveActiveCityServiceResponse response) {
            errors.add(errorCode);
        }
    }

    @Test
    public void aRequestCarriesTheTicketOfWhoIsSignedInWithItsPayloadAndToken() throws Exception {
        // With a valid token, no client-credentials grant is queued, so both captured requests are
        // city requests.
        UserSessionManager.getSessionData().setOauthTicketWithExpiry("Bearer token-1", 3600);
        RequestProxy proxy = new RequestProxy(app);

        proxy.executeRetrieveActiveCityRequest(activeCities(), new Listener());
        // Adding user data between the two calls switches the payload from the system ticket with
        // a "-N" request id (first call) to the user ticket with a "-R" request id (second call).
        UserSessionManager.getSessionData().setUserData(new Gson().fromJson("{\"personStateId\":1}", UserData.class));
        proxy.executeRetrieveActiveCityRequest(activeCities(), new Listener());

        assertEquals(2, sent.size());
        assertEquals("https://services.example/evm/app2/foservices/SystemJsonPort", sent.get(0).getUrl());
        assertEquals("SYS-TICKET", payload(sent.get(0)).get("ticketID").getAsString());
        assertEquals(10002, payload(sent.get(0)).get("languageID").getAsInt());
        assertTrue(payload(sent.get(0)).get("requestID").getAsString().endsWith("-N"));
        // The stored token string, including its "Bearer " prefix, is sent unchanged as the
        // header.
        assertEquals("Bearer token-1", sent.get(0).getHeaders().get("Authorization"));
        assertEquals("USER-TICKET", payload(sent.get(1)).get("ticketID").getAsString());
        assertTrue(payload(sent.get(1)).get("requestID").getAsString().endsWith("-R"));
    }

    @Test
    public void anExpiredTokenOrTicketIsRenewedBeforeTheRequestGoesAgain() throws Exception {
        // start sets no OAuth token, so the first call finds none valid.
        RequestProxy proxy = new RequestProxy(app);

        // no valid OAuth token: the client-credentials grant goes first, the request waits for it
        proxy.executeRetrieveActiveCityRequest(activeCities(), new Listener());
        // Only the grant is queued; the city request is held back until a token exists.
        assertEquals(1, sent.size());
        SimpleNetworkRequest<?> grant = (SimpleNetworkRequest<?>) sent.get(0);
        assertEquals("https://services.example/evm/app2/oauth2/oauth/token", grant.getUrl());
        String form = new String(grant.getBody(), StandardCharsets.UTF_8);
        assertTrue(form.contains("grant_type=client_credentials"));
        assertTrue(form.contains("client_id=" + Environment.trsSecond));

        // with a token, a system-ticket request that answers CMN-TCK-401 renews the system ticket
        UserSessionManager.getSessionData().setOauthTicketWithExpiry("Bearer token-2", 3600);
        Listener listener = new Listener();
        proxy.executeRetrieveActiveCityRequest(activeCities(), listener);
        // Index 1 is the city request, since the grant took index 0.
        NetworkRequest<?, ?> expired = (NetworkRequest<?, ?>) sent.get(1);
        byte[] answer = "{\"return\":{\"statusCode\":\"CMN-TCK-401\"}}".getBytes(StandardCharsets.UTF_8);
        // The CMN-TCK-401 status makes the parse fail, and as a side effect a system login is
        // queued at index 2.
        assertFalse(expired.parseNetworkResponse(new NetworkResponse(answer)).isSuccess());

        assertEquals(3, sent.size());
        // The payload is read through the first top-level member, so the login's operation name is
        // not part of the check.
        JsonObject authentication = JsonParser.parseString(new String(sent.get(2).getBody(), StandardCharsets.UTF_8))
                .getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject().getAsJsonObject("arg0");
        assertEquals(Environment.trsFirst, authentication.get("password").getAsString());
        // The login authenticates with a password and carries no ticket, because the ticket it
        // would use is the expired one.
        assertFalse(authentication.has("ticketID"));
        assertTrue(listener.errors.isEmpty());
    }
}
