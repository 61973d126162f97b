/*
 * Carries a log request through a token renewal and sends it once BluecarApi's OAuth request
 * returns a new token.
 */
package com.telnono.bluecarenjoy2.manager;

import app.support.Logger2;

import com.telnono.bluecarenjoy2.tasks.CallbackTask;

class TokenRenewCallback implements CallbackTask {

    final BluecarApi api;
    final String time;
    final String action;
    final String message;

    TokenRenewCallback(BluecarApi api, String time, String action, String message) {
        this.api = api;
        this.time = time;
        this.action = action;
        this.message = message;
    }

    @Override
    public void onTokenReceived(String token) {
        Logger2.log(this.api.tag, "sendLogData renew Token result OK");
        BluecarManager.getInstance().accessToken = token;
        BluecarManager.getInstance().tokenTimestamp = System.currentTimeMillis();
        this.api.sendRequest(this.time, this.action, this.message);
    }

    @Override
    public void onError() {
        Logger2.log(this.api.tag, "sendLogData renew Token result error");
    }
}
