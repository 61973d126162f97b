/*
 * Shows a screen with two buttons that report the user's choice back to the calling activity. The
 * enable button finishes with RESULT_OK and the continue-without button with RESULT_CANCELED, both
 * with no data Intent. onCreate sets the layout, binds the buttons, then sets up the toolbar and
 * listeners.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class ConnectVehicleBluetoothActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.id.activity_bluecar_connect_vehicle_enable)
    AppCompatButton mStart;
    @BindView(R.id.activity_bluecar_connect_vehicle_goon_without)
    AppCompatButton mCancel;

    private void setupClickListeners() {
        mCancel.setOnClickListener(this);
        mStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id are ignored and leave the screen open.
        if (view.getId() == R.id.activity_bluecar_connect_vehicle_goon_without) {
            setResult(RESULT_CANCELED, null);
            finish();
        } else if (view.getId() == R.id.activity_bluecar_connect_vehicle_enable) {
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluecar_connect_vehicle);
        // Binding must come before setupClickListeners, which dereferences mStart and mCancel.
        ButterKnife.bind(this);

        setupToolbar();
        setToolbarIcon(R.drawable.ic_menu_help);
        setupClickListeners();
    }
}
