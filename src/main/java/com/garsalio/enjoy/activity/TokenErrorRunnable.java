package com.garsalio.enjoy.activity;

import android.app.Activity;
import android.content.Intent;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Posted to the UI thread after a failed token exchange. A failure returns RESULT_OK with an empty
 * code extra.
 */
class TokenErrorRunnable implements Runnable {
    final GoogleSignInActivity activity;

    TokenErrorRunnable(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogInstrumentation.e("GoogleSignInActivity", "Error occurred during token exchange");
        LogInstrumentation.e("GoogleSignInActivity", "Authorization code not found in redirect URL");
        Intent result = new Intent();
        result.putExtra("GOOGLE_AUTH_CODE", "");
        this.activity.setResult(Activity.RESULT_OK, result);
        this.activity.finish();
    }
}
