/*
 * Shows a blocked-user reservation screen with back and retry buttons, built on a reservation
 * polling base activity. onCreate inflates the layout, binds the views and sets up the toolbar
 * with a help icon, then adjusts the views from session data. Back returns to the main screen, and
 * retry calls retryPayment and then closes this screen. Toolbar home goes back, and the
 * call-center item opens the call center.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

public class ReservationBlackListUserActivity extends BluetoothReservationPollingActivity implements View.OnClickListener {

    @BindView(R.id.activity_reservation_black_list_user_icon)
    ImageView mIcon;

    @BindView(R.id.activity_reservation_black_list_user_text)
    TextView mText;

    @BindView(R.id.activity_reservation_black_list_user_back_button)
    Button mBackButton;

    @BindView(R.id.activity_reservation_black_list_user_retry_button)
    Button mRetryButton;

    @BindView(R.id.activity_reservation_black_list_user_title)
    TextView mTitle;

    /**
     * Updates from the polling base class are ignored, so the content stays as onCreate set it up.
     */
    @Override
    public void onReservationUpdated()
    {
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.activity_reservation_black_list_user_back_button:
                navigateToMain(true,false,false,-1);
                break;
            case R.id.activity_reservation_black_list_user_retry_button:
                // The payment retry is requested first, then this screen finishes.
                retryPayment();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_black_list_user);

        // Binding has to come before setupViews, which uses the bound buttons, icon and text.
        ButterKnife.bind(this);
        setupToolbar();

        setToolbarActionIcon(R.drawable.ic_menu_help);

        setupViews();
    }

    private void setupViews()
    {
        // Turns off the inherited pollOnRestart flag for this screen.
        pollOnRestart = false;

        mBackButton.setOnClickListener(this);
        mRetryButton.setOnClickListener(this);

        // The null check comes before the comparison unboxes the amount. A null or zero amount
        // keeps the layout's own icon, text and retry visibility; an amount of 12, for example,
        // shows the payment-error icon and text plus the retry button.
        if(UserSessionManager.getSessionData().getUserData().getTransactionAmount()!=null && UserSessionManager.getSessionData().getUserData().getTransactionAmount()>0){
            mIcon.setImageResource(R.drawable.payment_error_blacklist_user);
            mText.setText(R.string.black_list_user_text);
            mRetryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // respond to menu item selection
                if (reservationData!=null) {
                    handleBackPressed();
                }else {
                    handleBackPressed();
                }
                break;

            case R.id.activity_call_center_menu:
                openCallCenter();
                break;

            default:
                break;
        }

        // Every item, whether handled above or not, still reaches the base class handler.
        return super.onOptionsItemSelected(item);
    }
}
