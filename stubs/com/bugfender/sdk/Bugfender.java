// Stand-in for the Bugfender remote logger: log lines go to the local log. The one version the registry serves
// (com.bugfender.sdk:android 0.8.4) cannot load on the JVM that runs Robolectric: its Java 7 class files carry no
// stack map frames (Android's dex never checks them), so the JVM's verifier refuses Bugfender (VerifyError).
package com.bugfender.sdk;

import android.util.Log;

public final class Bugfender {
    private Bugfender() {
    }

    public static void d(String tag, String text) {
        Log.d(tag, text);
    }
}
