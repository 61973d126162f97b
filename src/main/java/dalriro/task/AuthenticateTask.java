/*
 * Runs a geofence check for a reservation token at the given coordinates and reports the outcome
 * to the handler. It builds the geofence URL, sends an authorized GET, and maps the response to
 * GeofencedResponse. A null response is reported as a "Generic error". Otherwise code 104 carries
 * "isAllowed" or "NOTAllowed". Any exception is logged and forwarded through sendError.
 */
package dalriro.task;

import android.os.Handler;

import com.telnono.bluecarenjoy2.request.Body;
import com.telnono.bluecarenjoy2.response.GeofencedResponse;

import java.net.HttpURLConnection;

import util.HttpClient;
import app.support.Logger2;

public class AuthenticateTask extends BaseTask {
    private static final String TAG = "b";

    private String reservationToken;

    private String authToken;
    private double latitude;
    private double longitude;

    public AuthenticateTask(Handler handler, Body body, String reservationToken, String auth_token
            , double latitude, double longitude) {
        super(handler, body);
        this.reservationToken = reservationToken;
        this.authToken = auth_token;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        // Lowers this thread to background priority before the network call.
        super.run();
        Logger2.debug(TAG, "Invoking AutenticateTask..");
        try {
            String geofenceUrl = HttpClient.buildGeofenceUrl(reservationToken, latitude, longitude);
            HttpURLConnection httpConn = HttpClient.openConnection(geofenceUrl, "GET",
                    "Content-Type", authToken);

            GeofencedResponse geofencedResponse = (GeofencedResponse) HttpClient.readResponse(httpConn, GeofencedResponse.class);
            Logger2.debug(TAG, "geofencedResponse... " + geofencedResponse);
            if (geofencedResponse == null) {
                sendError(new Throwable("Generic error"));
            } else {
                // getAllowed returns a Boolean; if it is null, toString or unboxing throws, and
                // the catch reports it as an error.
                Boolean isAllowed = geofencedResponse.getAllowed();
                Logger2.debug(TAG, "isAllowed " + isAllowed.toString());
                sendResult(104, isAllowed ? "isAllowed" : "NOTAllowed");
            }
        } catch (Exception e) {
            Logger2.logException(TAG, "", e);
            sendError(e);
        }
    }


}
