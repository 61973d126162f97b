/*
 * Finishes the terms activity whenever this receiver gets a result, whatever the code or data, so
 * an activity that is handed it can close that screen.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class FinishReceiver extends ResultReceiver {

    final ReservationCorporateCrTermsActivity activity;

    FinishReceiver(ReservationCorporateCrTermsActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        activity.finish();
    }
}
