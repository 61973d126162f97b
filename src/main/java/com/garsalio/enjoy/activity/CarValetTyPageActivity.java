/*
 * Shows the car valet ty page. It greets the user by the first name held in the session and offers
 * two buttons, one opening home and one opening the car valet reservation. The close menu also
 * leads to the reservation.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

public class CarValetTyPageActivity extends BaseCommonActivity {

    @BindView(R.id.ty_page_gohome)
    AppCompatButton mGoHome;
    @BindView(R.id.ty_page_goreservation) AppCompatButton mGoReservation;
    @BindView(R.id.ty_page_name) AppCompatTextView mName;

    /**
     * Uses the bound fields, so it must run after ButterKnife.bind. The first name fills the
     * format placeholder of the carvalet_ty_user string, and this expects the session data and its
     * user data to be present.
     */
    private void setupButtons(){
        mGoHome.setOnClickListener(view -> openHome(true));
        mGoReservation.setOnClickListener(view -> openCarValetReservation());
        mName.setText(String.format(getString(R.string.carvalet_ty_user), UserSessionManager.getSessionData().getUserData().getFirstName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_valet_ty_page);
        // Binding must come before setupButtons, which dereferences the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        setupButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle extras = new Bundle(1);
        extras.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
        // Any menu item, whatever its id, opens the car valet reservation; returning true marks
        // the event as handled.
        openCarValetReservation();
        return true;
    }

}
