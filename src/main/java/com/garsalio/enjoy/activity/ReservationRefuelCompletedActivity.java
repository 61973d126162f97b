/*
 * Shows the end-of-refuel result screen for a RefuelInfo passed as an intent extra, and closes it
 * by itself after 20 seconds in the foreground. onCreate binds the views, reads the extra and
 * fills title, texts and icon by refuel type and status; without the extra it finishes at once.
 * Each onResume schedules a new one-shot timer task, and onPause and onDestroy cancel it and clear
 * isResumed. The task runs off the UI thread and finishes the activity only while it is still
 * resumed. The close button goes back to the main screen and finishes this one.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.model.RefuelInfo;

import app.support.DrawableUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Manage the Refuel Completed flow
 *
 */
public class ReservationRefuelCompletedActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binder, so these views are null
     * before that call.
     */
    @BindView(R.id.activity_reservation_end_reservation_close)
    Button mBackToMapButton;

    @BindView(R.id.activity_reservation_refuel_completed_description)
    TextView mPrePaidInfo;

    @BindView(R.id.activity_reservation_refuel_completed_text)
    TextView mRefuelCompletedText;

    @BindView(R.id.activity_reservation_refuel_completed_title)
    TextView mTitle;

    @BindView(R.id.activity_reservation_refuel_completed_icon)
    ImageView mIcon;

    /**
     * Set from the intent extra in onCreate; updateViews reads it, so it must be set before the
     * views are filled.
     */
    private RefuelInfo refuelInfo;


    /**
     * A new Timer is created on each resume because a cancelled Timer cannot schedule again;
     * onPause and onDestroy cancel it.
     */
    private Timer timer;

    // True while the activity is in the foreground; the auto-finish task only closes it then.
    private boolean isResumed;

    /**
     * Runs on the Timer's own thread, so it checks isResumed, isFinishing and isDestroyed first; a
     * task that fires after the screen has left the foreground does nothing.
     */
    private class AutoFinishTask extends TimerTask {
        @Override
        public void run() {
            if (isResumed && !isFinishing() && !isDestroyed() ) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the binder has no views to find.
        setContentView(R.layout.activity_reservation_refuel_completed);
        ButterKnife.bind(this);
        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_menu_help);
        // Without the extra there is nothing to show, so the activity finishes and the views keep
        // their layout defaults.
        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")){
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
            updateViews();
        } else {
            finish();
        }
    }

    /**
     * Picks one of four texts. Type 1 with status 3, or with status 4 and error transaction 401,
     * shows the error text. Type 1 with any status other than 5 shows plain completion. Type 1
     * with status 5 shows claim-sent. For example, type 1, status 4 and error 402 falls to the
     * second branch.
     */
    private void updateViews() {
        mBackToMapButton.setOnClickListener(this);
        // Type 1: postpaid refuel
        if (refuelInfo.getRefuelType() == 1) {
            if (refuelInfo.getRefuelStatus()== 3 ||
                    (refuelInfo.getRefuelStatus()== 4 && refuelInfo.getPostPaidErrorTransaction()!= null && refuelInfo.getPostPaidErrorTransaction().equals(401))){

                mTitle.setText(getString( R.string.end_refuel_postpaid_no_transaction_toolbar_title));
                mPrePaidInfo.setVisibility(View.VISIBLE);
                mPrePaidInfo.setText( getString( R.string.end_refuel_postpaid_error_description));
                mRefuelCompletedText.setText( getString( R.string.end_refuel_postpaid_error_text));
                mIcon.setImageDrawable( DrawableUtils.getDrawable(this, R.drawable.ic_alert_2));
            } else if (refuelInfo.getRefuelStatus() != 5) {
                mRefuelCompletedText.setText( getString( R.string.end_refuel_postpaid_title));
                mPrePaidInfo.setVisibility(View.GONE);
                mTitle.setText( getString( R.string.end_refuel_postpaid_toolbar_title));
            } else {
                mTitle.setText( getString( R.string.end_refuel_postpaid_claim_sent_toolbar_title));
                mPrePaidInfo.setVisibility(View.VISIBLE);
                mPrePaidInfo.setText( getString( R.string.end_refuel_postpaid_claim_sent_description));
                mRefuelCompletedText.setText( getString( R.string.end_refuel_postpaid_claim_sent_title));
                mIcon.setImageDrawable( DrawableUtils.getDrawable(this, R.drawable.ic_alert_2));
            }
        } else {
            // Non-postpaid types leave the icon as the layout sets it and always show the
            // description view.
            mRefuelCompletedText.setText(getString( R.string.end_refuel_content_title));
            mPrePaidInfo.setVisibility(View.VISIBLE);
            mTitle.setText( getString( R.string.end_refuel_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow runs onHomeClicked and still passes the item on to the superclass.
        if (id == android.R.id.home) {
            onHomeClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch ( v.getId()) {
            case R.id.activity_reservation_end_reservation_close:
                // The screen is finished after navigating so it does not stay on the back stack.
                navigateToMain(true, true, false, -1);
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        isResumed = false;
    }

    @Override
    public void onPause(){
        // Cancelling here stops a pending task from closing the screen while it is paused;
        // clearing the flag covers a task that is already running.
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
        isResumed = false;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The timer is started before isResumed is set, but the task fires only 20 seconds later,
        // so the flag is true by then.
        restartAlertTimer();
        isResumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the refuel info under the same key that the intent uses.
        outState.putSerializable("com.garsalio.enjoy.REFUEL_INFO", refuelInfo);
        super.onSaveInstanceState(outState);
    }

    public void restartAlertTimer(){
        if (timer != null) {
            timer.cancel();
        }
        // The timer is a non-daemon thread named alertTimer; 20000 ms gives the 20-second auto
        // close.
        timer = new Timer("alertTimer", false);
        AutoFinishTask task = new AutoFinishTask();
        timer.schedule( task, 20000);
    }
}
