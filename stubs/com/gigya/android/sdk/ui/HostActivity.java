// Stand-in for the Gigya sign-in SDK's host activity (not served): an empty screen that hands its lifecycle and
// results to the callbacks it was presented with.
package com.gigya.android.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class HostActivity extends AppCompatActivity {
    private static final String EXTRA_ID = "com.gigya.android.sdk.ui.HostActivity.ID";
    private static final Map<Integer, HostActivityLifecycleCallbacks> pending = new HashMap<>();
    private static int nextId;

    private HostActivityLifecycleCallbacks callbacks;

    public abstract static class HostActivityLifecycleCallbacks {
        public void onCreate(AppCompatActivity activity, @Nullable Bundle savedInstanceState) {
        }

        public void onActivityResult(AppCompatActivity activity, int requestCode, int resultCode, @Nullable Intent data) {
        }
    }

    public static synchronized void present(Context context, HostActivityLifecycleCallbacks callbacks) {
        int id = nextId++;
        pending.put(id, callbacks);
        Intent intent = new Intent(context, HostActivity.class).putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (HostActivity.class) {
            callbacks = pending.remove(getIntent().getIntExtra(EXTRA_ID, -1));
        }
        if (callbacks == null) {
            finish();
            return;
        }
        callbacks.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbacks.onActivityResult(this, requestCode, resultCode, data);
    }
}
