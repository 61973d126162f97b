/*
 * Encodes the Body payload and posts it to the send-tunnelling endpoint with the auth token. It
 * reports code 105 "OK" once the response has been read. Any exception is logged, and a "Generic
 * error" is sent in place of the original message. run does not call super.run(), so the thread
 * priority is left unchanged.
 */
package dalriro.task;

import android.os.Handler;

import com.telnono.bluecarenjoy2.request.Body;
import com.telnono.bluecarenjoy2.response.SendTunnellingResponse;

import java.net.HttpURLConnection;

import util.BodyEncoder;
import util.HttpClient;
import app.support.Logger2;

/**
 * Invokes the api sendTunnelling in post
 */
public final class SendTunnellingDataTask extends BaseTask {
    private static final String TAG = "e";
    private String authToken;

    public SendTunnellingDataTask(Handler handler, Body body, String auth_token) {
        super(handler, body);
        this.authToken = auth_token;

    }

    @Override
    public void run() {
        Logger2.debug(TAG, "Invoking SendTunnellingDataTask..");
        try {
            String content = BodyEncoder.encode((Body) payload);
            String resturl = HttpClient.getSendTunnellingUrl();
            HttpURLConnection httpConn = HttpClient.openConnection(resturl, "POST",
                    "Content-Type", authToken);
            HttpClient.writeBody(content, httpConn);
            // The parsed response is not inspected; reaching the next line counts as success.
            HttpClient.readResponse(httpConn, SendTunnellingResponse.class);
            sendResult(105, "OK");
        } catch (Exception e) {
            Logger2.logException(TAG, "", e);
            sendError(new Throwable("Generic error"));
        }
    }

}
