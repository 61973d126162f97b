/*
 * Shows a fixed blocked-app layout in which the back button calls closeApp instead of going back.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;

import com.garsalio.enjoy.R;

public class BlockedAppActivity extends BaseEnjoyActivity {

    @Override
    public void onBackPressed() {
        closeApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_app);
    }

}
