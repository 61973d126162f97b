package com.garsalio.enjoy.activity;

import android.content.Intent;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Posted to the UI thread after a failed token exchange. -1 is RESULT_OK, so a failure returns OK
 * with an empty code extra.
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
        this.activity.setResult(-1, result);
        this.activity.finish();
    }
}
