/*
 * Builds request bodies and hands them to background tasks for logging, data, location and
 * tunnelling calls, then routes the tasks' results back to CallbackTask objects through an Android
 * Handler. requestOAuthToken creates the handler and the single-thread request executor, so it
 * must run before sendDataRequest, sendLocationRequest or sendSimpleRequest, which use both. The
 * body builder is shared and cleared before each build. The data callback is a single field, so
 * each new data, location or tunnelling request replaces the callback of any earlier one. Log
 * requests use a separate executor that requestOAuthToken never shuts down.
 */
package com.telnono.bluecarenjoy2.manager;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;

import dalriro.task.AuthenticateTask;
import dalriro.task.ContextAcquireTask;
import dalriro.task.LogDataTask;
import dalriro.task.OAuthTask;
import dalriro.task.SendTunnellingDataTask;
import dalriro.task.ThreadUtils;

import app.support.HandlerUtils;
import app.support.Logger2;

import com.telnono.bluecarenjoy2.request.Body;
import com.telnono.bluecarenjoy2.response.model.ACS;
import com.telnono.bluecarenjoy2.tasks.CallbackTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BluecarApi implements Handler.Callback {

    /**
     * Package-visible so TokenRenewCallback can log under the same tag.
     */
    final String tag = BluecarApi.class.getSimpleName();
    private final Body.RequestBodyBuilder bodyBuilder = new Body.RequestBodyBuilder();
    /**
     * Runs only LogDataTask jobs, one at a time, apart from the request executor that
     * requestOAuthToken replaces.
     */
    private ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(ThreadUtils.newThreadFactory("poolthread", 10));
    /**
     * Receives the result for message codes 102 and 127 in handleMessage.
     */
    private CallbackTask oauthCallback;
    /**
     * Receives results for codes 103 to 105 and 126, and is set by the latest data, location or
     * tunnelling request.
     */
    private CallbackTask dataCallback;
    private ExecutorService executor;
    private Handler handler;
    private ACS acs;

    public BluecarApi(ACS acs) {
        this.acs = acs;
    }

    /**
     * Reads the reservation token and access token from BluecarManager at call time, so after a
     * renewal it uses the new token.
     */
    final void sendRequest(String time, String action, String message) {
        this.bodyBuilder.clear();
        Body body = this.bodyBuilder.setReservationToken(BluecarManager.getInstance().activeContext)
                .setDeviceAndroid()
                .setAction(action)
                .setMessage(message)
                .setTime(time)
                .setVersion("1.9.6")
                .build();
        LogDataTask logTask = new LogDataTask(body, BluecarManager.getInstance().accessToken);
        this.backgroundExecutor.submit(logTask);
    }

    void sendDataRequest(String context, String path, String accessToken, CallbackTask callbackTask) {
        this.dataCallback = callbackTask;
        ContextAcquireTask contextAcquireTask = new ContextAcquireTask(handler, context, path, accessToken, acs);
        this.executor.submit(contextAcquireTask);
    }

    void sendLocationRequest(String reservationToken, String authToken, double latitude, double longitude, CallbackTask task) {
        this.dataCallback = task;
        this.bodyBuilder.clear();
        Body requestBody = this.bodyBuilder
                .setReservationToken(reservationToken)
                .build();
        AuthenticateTask callAuthenticateTask = new AuthenticateTask(handler, requestBody, reservationToken, authToken, latitude, longitude);
        this.executor.submit(callAuthenticateTask);
    }

    /**
     * Each call replaces the handler and executor. shutdown lets already queued tasks finish but
     * rejects new ones, so every later request goes to the new executor.
     */
    void requestOAuthToken(String clientId, String clientSecret, CallbackTask callbackTask) {
        this.handler = new Handler(this);
        if (this.executor != null) {
            this.executor.shutdown();
        }
        this.executor = Executors.newSingleThreadExecutor();
        this.oauthCallback = callbackTask;
        String body = "client_id=" + clientId + "&client_secret=" + clientSecret;
        String requestBody = body + "&grant_type=client_credentials";
        OAuthTask oauthTask = new OAuthTask(this.handler, requestBody);
        this.executor.submit(oauthTask);
    }

    /**
     * Runs on the main thread through MainThreadPoster. The token counts as fresh for one hour
     * after tokenTimestamp. With tokenTimestamp at 1,000,000, the log is sent directly until
     * 4,599,999 ms; from 4,600,000 a new token is requested first, and TokenRenewCallback sends
     * the log once it arrives.
     */
    void sendWithTokenCheck(final String time, final String action, final String message) {
        ThreadUtils.MainThreadPoster.post(() -> {
            long hour = 3600000L;
            if (System.currentTimeMillis() >= BluecarManager.getInstance().tokenTimestamp + hour) {
                BluecarApi.this.requestOAuthToken(BluecarManager.getInstance().clientId, BluecarManager.getInstance().clientSecret,
                        new TokenRenewCallback(BluecarApi.this, time, action, message));
            } else {
                BluecarApi.this.sendRequest(time, action, message);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger2.log(this.tag, "On handle message...");
        BaseBundle data = msg.getData();
        switch (msg.what) {
            case 102:
                String oauthResponse = data.getString("arg_data_oauth");
                if (HandlerUtils.isValid(oauthResponse)) {
                    this.oauthCallback.onTokenReceived(oauthResponse);
                } else {
                    this.oauthCallback.onError();
                }
                break;
            case 103:
                String response = data.getString("arg_data");
                if (HandlerUtils.isValid(response)) {
                    this.dataCallback.onTokenReceived(response);
                } else {
                    this.dataCallback.onError();
                }
                break;
            case 104:
            case 105:
                String authenticateResponse = data.getString("arg_data");
                if (HandlerUtils.isValid(authenticateResponse)) {
                    this.dataCallback.onTokenReceived(authenticateResponse);
                } else {
                    this.dataCallback.onError();
                }
                break;
            case 126:
                this.dataCallback.onError();
                break;
            case 127:
                this.oauthCallback.onError();
                break;
        }
        return false;
    }

    void sendSimpleRequest(String imei, String message, String accessToken, CallbackTask task) {
        this.dataCallback = task;
        this.bodyBuilder.clear();
        Body body = this.bodyBuilder.
                setImei(imei).
                setMessage(message)
                .build();
        SendTunnellingDataTask sendTunnellingDataTask = new SendTunnellingDataTask(handler, body, accessToken);
        this.executor.submit(sendTunnellingDataTask);
    }
}
