package com.telnono.bluecarenjoy2.tasks;

/**
 * Outcome of a backend request run by BluecarApi: the text it brought back (an access token, or the
 * task's result) or an error.
 */
public interface CallbackTask {

    void onTokenReceived(String token);

    void onError();
}
