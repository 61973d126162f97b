/*
 * Stand-in for the Waze SDK manager (partner-only SDK, not served; its real member names are unknown). A connection
 * needs the Waze app (package com.waze) on the device: then Waze is started and the app's messenger hears
 * WAZE_CONNECTED; without it the messenger hears WAZE_NOT_INSTALLED and nothing connects.
 */
package com.waze.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public final class WazeSDKManager {
    public enum Waze_Message {
        WAZE_CONNECTED,
        WAZE_DISCONNECTED,
        WAZE_NOT_INSTALLED
    }

    private static final WazeSDKManager INSTANCE = new WazeSDKManager();
    private static final String WAZE_PACKAGE = "com.waze";

    private Context context;
    private Messenger messenger;
    private boolean connected;

    public static WazeSDKManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect(Context context, Messenger messenger, WazeSettings settings) {
        this.context = context.getApplicationContext();
        this.messenger = messenger;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(WAZE_PACKAGE);
        if (launch == null) {
            send(Waze_Message.WAZE_NOT_INSTALLED);
            return;
        }
        connected = true;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        send(Waze_Message.WAZE_CONNECTED);
    }

    /** Brings the connected Waze to the front. */
    public void showWaze() {
        if (connected) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(WAZE_PACKAGE);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    /** Drops the connection when Waze has gone from the device meanwhile. */
    public void checkConnection() {
        if (connected && context.getPackageManager().getLaunchIntentForPackage(WAZE_PACKAGE) == null) {
            connected = false;
            send(Waze_Message.WAZE_DISCONNECTED);
        }
    }

    private void send(Waze_Message message) {
        if (messenger != null) {
            try {
                messenger.send(Message.obtain(null, message.ordinal()));
            } catch (RemoteException ignored) {
                connected = false;
            }
        }
    }
}
