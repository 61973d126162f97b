package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garsalio.enjoy.utility.BluecarCallback;

/**
 * A broadcast receiver that hands what it receives to a callback, registered and unregistered by
 * its screen; unregistering one that is not registered does nothing.
 */
public class ReceiverRegistration {

    private final BroadcastReceiver receiver;
    private boolean registered;

    public ReceiverRegistration(BluecarCallback callback) {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.onReceive(context, intent);
            }
        };
    }

    public void register(Context context, IntentFilter filter) {
        if (!registered) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            registered = true;
        }
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
