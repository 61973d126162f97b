/*
 * Timer task that checks the instant win date and switches off the instant win promo on the map
 * once that date is gone or has passed.
 */
package com.garsalio.enjoy.activity;

import com.garsalio.enjoy.UserSessionManager;

import java.util.Date;
import java.util.TimerTask;

class MapActivityIwTimerTask extends TimerTask {

    final MapActivity mapActivity;

    MapActivityIwTimerTask(MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    // Hides the instant win promo once its date is missing or has passed
    @Override
    public void run() {

        // While there is no user data, or the date is now or later, it keeps waiting by restarting
        // the inactivity timer; a null date falls through to hiding.
        if (UserSessionManager.getSessionData().getUserData() == null || (UserSessionManager.getSessionData().getUserData().getIwDate() != null && !UserSessionManager.getSessionData().getUserData().getIwDate().getTime().before(new Date()))) {
            mapActivity.resetInactivityTimer();
        } else {
            UserSessionManager.getSessionData().getSystemSettings().SHOW_ISTANT_WIN = false;
            mapActivity.promoAvailable = false;
            // The flags change on the timer thread, and only the button refresh is posted to the
            // main thread.
            mapActivity.runOnUiThread(mapActivity::updatePromoButton);
        }
    }

}
