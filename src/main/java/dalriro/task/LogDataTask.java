/*
 * Posts the encoded body to the log-data endpoint as a fire-and-forget call. It has no handler, so
 * neither success nor failure reaches the caller. Exceptions are only logged. Unlike BaseTask
 * subclasses, it does not change the thread priority.
 */
package dalriro.task;

import com.telnono.bluecarenjoy2.request.Body;

import java.net.HttpURLConnection;

import util.BodyEncoder;
import util.HttpClient;
import app.support.Logger2;

/**
 * Invokes the api logData posting the given body
 */
public final class LogDataTask implements Runnable {

    private static final String TAG = "c";
    private String authToken;
    private Body body;

    public LogDataTask(Body body, String auth_token) {
        this.body = body;
        this.authToken = auth_token;
    }

    @Override
    public void run() {
        Logger2.debug(TAG, "Invoking LogDataTask..");
        android.os.Process.myTid();

        try {
            String content = BodyEncoder.encode(body);
            String resturl = HttpClient.getLogDataUrl();
            HttpURLConnection httpConn = HttpClient.openConnection(resturl, "POST",
                    "Content-Type", authToken);
            HttpClient.writeBody(content, httpConn);
            // A null type is passed and the return value is discarded, so nothing from the
            // response is used.
            HttpClient.readResponse(httpConn, null);
        } catch (Exception e) {
            Logger2.logException(TAG, "", e);
        }
    }


}
