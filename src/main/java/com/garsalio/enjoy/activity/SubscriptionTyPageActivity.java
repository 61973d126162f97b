/*
 * Shows a thank-you page after a subscription, greeting the session user by first name and
 * offering two exits: the home screen or the subscription screen. Any menu selection, including
 * the close item, also opens the subscription screen.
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
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;

public class SubscriptionTyPageActivity extends BaseEnjoyActivity {
    @BindView(R.id.ty_page_gohome)
    AppCompatButton mGoHome;
    @BindView(R.id.ty_page_gosubscription)
    AppCompatButton mGoReservation;
    @BindView(R.id.ty_page_name)
    AppCompatTextView mName;
    @BindView(R.id.ty_page_exp_date)
    AppCompatTextView mExpDate;
    private SubscriptionData subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_ty_page);

        ButterKnife.bind(this);

        setupToolbar();
        restoreState(getIntent().getExtras());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, home included, opens the subscription screen and reports the event as
        // handled.
        openSubscription();
        return true;
    }

    private void setupViews() {
        mGoHome.setOnClickListener(c -> openHome(true));
        mGoReservation.setOnClickListener(c -> openSubscription());
        // The greeting format string takes the first name from the session user data as its
        // argument.
        String userWelcome = String.format(getString(R.string.carvalet_ty_user), UserSessionManager.getSessionData().getUserData().getFirstName());
        mName.setText(userWelcome);
    }

    /**
     * Stores the SubscriptionData from the extras when present, then sets up the views in either
     * case.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            subscription = (SubscriptionData) savedInstanceState.getSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA");
        }
        setupViews();
    }
}
