/* Stand-in for the Waze SDK's connection settings (partner-only SDK, not served): what Waze opens to come back to the app. */
package com.waze.sdk;

import android.app.PendingIntent;

public final class WazeSettings {
    final PendingIntent openMeIntent;
    final boolean nightMode;

    private WazeSettings(Builder builder) {
        openMeIntent = builder.openMeIntent;
        nightMode = builder.nightMode;
    }

    public static final class Builder {
        private PendingIntent openMeIntent;
        private boolean nightMode;

        public Builder setOpenMeIntent(PendingIntent openMeIntent) {
            this.openMeIntent = openMeIntent;
            return this;
        }

        public Builder setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public WazeSettings build() {
            return new WazeSettings(this);
        }
    }
}
