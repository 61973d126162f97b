/*
 * Posts a form-encoded body to the OAuth endpoint and sends back the access token it returns. On
 * success it posts code 102 with the token under "arg_data_oauth". A missing response or token, or
 * any exception, is reported with code 127.
 */
package dalriro.task;

import android.os.Handler;

import com.telnono.bluecarenjoy2.response.OAuthResponse;

import java.net.HttpURLConnection;

import util.HttpClient;
import app.support.Logger2;

/**
 * Invokes the api oauth and sends back the retrieved access token
 */
public final class OAuthTask extends BaseTask {
    private static final String TAG = "d";

    public OAuthTask(Handler handler, String accesstoken) {
        // The string is stored as the payload and written as the POST body in run.
        super(handler, accesstoken);

    }

    @Override
    public void run() {
        super.run();
        Logger2.debug(TAG, "Invoking OAuthTask..");
        try {
            String resturl = HttpClient.getOAuthUrl();
            HttpURLConnection httpConn = HttpClient.openConnection(resturl, "POST",
                    "application/x-www-form-urlencoded", null);
            HttpClient.writeBody((String) payload, httpConn);

            OAuthResponse response = (OAuthResponse) HttpClient.readResponse(httpConn, OAuthResponse.class);
            if (response == null || response.getAccessToken() == null) {
                // Failures use code 127 here, not sendError's 126.
                sendErrorWithCode(new Throwable("Generic error"), 127);
            } else {
                Logger2.debug(TAG, "Invoking OAuthResponse.getAccessToken()..");
                // Uses its own key, "arg_data_oauth", rather than sendResult's "arg_data".
                sendData(102, "arg_data_oauth", response.getAccessToken());
            }

        } catch (Exception e) {
            Logger2.logException(TAG, "", e);
            sendErrorWithCode(e, 127);
        }
    }
}
