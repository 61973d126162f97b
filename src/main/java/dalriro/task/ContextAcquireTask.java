/*
 * Fetches key material for a context and path with an authorized GET, then fills the caller's ACS
 * with it. It rejects a response that lacks the key, either bluecar id or the device. Otherwise it
 * turns the two ids into single-byte hex values and passes them to acs.init with the IMEI,
 * advertisement id and the circle, security, encryption and seed type/key pairs. Success is
 * reported as code 103 "OK". Failures go through sendError.
 */
package dalriro.task;

import android.os.Handler;

import com.telnono.bluecarenjoy2.response.ContextAcquireResponse;
import com.telnono.bluecarenjoy2.response.model.ACS;

import java.net.HttpURLConnection;

import app.support.CryptoUtils;
import util.HttpClient;
import app.support.Logger2;

/**
 * Invokes the api contextAcquire and create an ACS from the retrieved data
 */
public final class ContextAcquireTask extends BaseTask {
    private static final String TAG = "a";
    private ACS acs;
    private String context;
    private String path;
    private String authToken;


    /**
     * The ACS is owned by the caller and is changed in place by run; no payload is stored.
     */
    public ContextAcquireTask(Handler handler, String context, String path, String auth_token, ACS acs) {
        super(handler, null);
        this.path = path;
        this.context = context;
        this.authToken = auth_token;
        this.acs=acs;
    }

    @Override
    public void run() {
        super.run();
        Logger2.debug(TAG, "Invoking ContextAcquireTask..");
        try {
            String contexturl = HttpClient.buildUrl(context, path);
            HttpURLConnection httpConn = HttpClient.openConnection(contexturl, "GET", "Content-Type", authToken);
            ContextAcquireResponse response = (ContextAcquireResponse) HttpClient.readResponse(httpConn, ContextAcquireResponse.class);
            // Only these fields are checked; a null circle, security, encryption or seed throws
            // inside init's argument list, and the catch reports it as an error.
            if (response == null || response.getKey() == null || response.getKey().getBluecarId() == null
                    || response.getKey().getDevice() == null || response.getKey().getDevice().getBluecarId() == null) {
                sendError(new Throwable("Generic error"));
            } else {
                // The cast keeps the low 8 bits and %02X prints two hex digits, e.g. 300 becomes
                // (byte) 0x2C, giving "2C"; -1 gives "FF".
                String bluecarIdHex = String.format("%02X", (byte) response.getKey().getBluecarId().intValue());
                String deviceBluecarIdHex = String.format("%02X", (byte) response.getKey().getDevice().getBluecarId().intValue());
                byte[] deviceId = CryptoUtils.hexToBytes(bluecarIdHex);
                byte[] manufacturerId = CryptoUtils.hexToBytes(deviceBluecarIdHex);

                acs.init(response.getImei(), deviceId, manufacturerId, response.getKey().getDevice().getAdvertisementId(),
                        response.getKey().getCircle().getType(),
                        response.getKey().getCircle().getKey(),
                        response.getKey().getSecurity().getType(),
                        response.getKey().getSecurity().getKey(),
                        response.getKey().getEncryption().getType(),
                        response.getKey().getEncryption().getKey(),
                        response.getKey().getSeed().getType(),
                        response.getKey().getSeed().getKey()
                );
                acs.ACSDataRequired();
                Logger2.debug(TAG, "ContextAcquireTask..ACS " + acs.toString());


                // Sent only after init and ACSDataRequired complete without throwing.
                sendResult(103, "OK");
            }
        } catch (Exception e) {
            Logger2.logException(TAG, "", e);
            sendError(e);
        }
    }
}
