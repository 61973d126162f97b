/*
 * Tells the user this app version is no longer supported and offers one button that opens the
 * app's store page. The button takes a Google-specific label when Google services are active,
 * otherwise a Huawei-specific one when Huawei services are active; if neither is active, the
 * layout's own text stays.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

public class UnsupportedAppVersionActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.id.activity_unsupported_app_version_button)
    Button openStoreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsupported_app_version);

        ButterKnife.bind(this);

        setupToolbar();
        setupStoreButton();
    }


    private void setupStoreButton() {
        // Google services are checked first, so when both are active the Google label wins.
        if (UserSessionManager.getSessionData().isGmsActive()) {
            openStoreButton.setText(getString(R.string.check_version_dialog_close_google));
        } else if (UserSessionManager.getSessionData().isHmsActive()) {
            openStoreButton.setText(getString(R.string.check_version_dialog_close_huawei));
        }

        openStoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_unsupported_app_version_button) {
            openAppInStore();
        }
    }
}
