/*
 * Shows a rental's driving score and, when all three are present, its acceleration, braking and
 * cornering penalties, each as a progress bar and a one-decimal number. onCreate needs the
 * RentalData extra and finishes without it; bindScore then fills in the score and calls the three
 * penalty binders. The detail view opens the ticket screen for the same rental. Values arrive as
 * strings: a comma is turned into a dot before parsing, and numbers are shown in Italian format,
 * with a comma.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.RentalData;
import com.garsalio.enjoy.utility.CommonUtility;

import java.util.Locale;

public class ReservationDrivingStyleActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.id.history_score_progress)
    CircularProgressBar mScoreProgress;

    @BindView(R.id.history_score_progress_text)
    AppCompatTextView mHeaderLabel;

    @BindView(R.id.history_score_value)
    AppCompatTextView mScoreValue;

    @BindView(R.id.reservation_driving_style_score)
    AppCompatTextView mReservationScoreValue;

    @BindView(R.id.reservation_driving_style_acceleration)
    View mAcceleration;

    @BindView(R.id.reservation_driving_style_frenate)
    View mFrenate;

    @BindView(R.id.reservation_driving_style_curve)
    View mCurve;

    @BindView(R.id.reservation_driving_style_detail)
    View mDetail;

    /**
     * Set in onCreate from the intent extra, and read again by onClick for the rental id.
     */
    private RentalData rentalData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_driving_style);

        ButterKnife.bind(this);
        setToolbarActionIcon(R.drawable.ic_ab_up_white);


        // Without the extra the activity finishes before bindScore runs, so the detail click is
        // never wired and rentalData is only read once it is set.
        if (getIntent().hasExtra("com.garsalio.enjoy.reservation_ticket_data")) {
            rentalData = (RentalData) getIntent().getSerializableExtra("com.garsalio.enjoy.reservation_ticket_data");
            bindScore();
        } else {
            finish();
        }
    }

    private void bindScore() {
        mHeaderLabel.setText(R.string.score_label);

        Object[] scoreForBar = new Object[1];
        Object[] scoreForText = new Object[1];
        // Comma and dot decimals both parse, e.g. "7,3" gives 7.3. A string that is still not a
        // number after the swap makes parseFloat throw, and nothing here catches it.
        float scoreFloat = Float.parseFloat(rentalData.getScore().replace(",", "."));
        scoreForBar[0] = scoreFloat;
        scoreForText[0] = scoreFloat;
        // The bar gets ten times the score, so 7.3 gives 73, and both labels show "7,3".
        mScoreProgress.setProgress(scoreFloat * 10);
        // The Object array is spread as the varargs, so the single score fills the %.1f slot.
        mScoreValue.setText(String.format(Locale.ITALY, "%.1f", scoreForText));
        mReservationScoreValue.setText(String.format(Locale.ITALY, "%.1f", scoreForBar));

        mDetail.setOnClickListener(this);

        // All three penalty strings must be non-blank. If any one is blank, none of the three
        // views is touched and they keep the layout's visibility.
        if (!CommonUtility.isBlank(rentalData.getPenaltiesAcc()) && !CommonUtility.isBlank(rentalData.getPenaltiesBrake()) && !CommonUtility.isBlank(rentalData.getPenaltiesCor())) {
            bindAccelerationView();
            bindFrenateView();
            bindCurveView();
        }
    }

    private void bindAccelerationView() {
        mAcceleration.setVisibility(View.VISIBLE);

        // Every penalty container holds the same child ids, so these lookups are scoped to the
        // container rather than the activity.
        AppCompatImageView icon = mAcceleration.findViewById(R.id.driving_style_icon);
        TextView value = mAcceleration.findViewById(R.id.driving_style_value);
        ProgressBar progress = mAcceleration.findViewById(R.id.driving_style_progress);
        TextView type = mAcceleration.findViewById(R.id.driving_style_type);

        icon.setImageResource(R.drawable.ic_acceleration);
        type.setText(getString(R.string.acceleration));
        Object[] formatArgs = new Object[1];
        float penalty = Float.parseFloat(rentalData.getPenaltiesAcc().replace(",", "."));
        formatArgs[0] = penalty;
        // The int cast truncates: a penalty of "2,57" puts 25 on the bar, while the label reads
        // "2,6".
        progress.setProgress((int) (penalty * 10));
        value.setText(String.format(Locale.ITALY, "%.1f", formatArgs));
    }

    private void bindFrenateView() {
        mFrenate.setVisibility(View.VISIBLE);

        AppCompatImageView icon = mFrenate.findViewById(R.id.driving_style_icon);
        TextView value = mFrenate.findViewById(R.id.driving_style_value);
        ProgressBar progress = mFrenate.findViewById(R.id.driving_style_progress);
        TextView type = mFrenate.findViewById(R.id.driving_style_type);

        icon.setImageResource(R.drawable.ic_frenate);
        type.setText(getString(R.string.frenate));
        Object[] formatArgs = new Object[1];
        // Same steps as for acceleration, using the braking penalty string.
        float penalty = Float.parseFloat(rentalData.getPenaltiesBrake().replace(",", "."));
        formatArgs[0] = penalty;
        progress.setProgress((int) (penalty * 10));
        value.setText(String.format(Locale.ITALY, "%.1f", formatArgs));
    }

    private void bindCurveView() {
        mCurve.setVisibility(View.VISIBLE);

        AppCompatImageView icon = mCurve.findViewById(R.id.driving_style_icon);
        TextView value = mCurve.findViewById(R.id.driving_style_value);
        ProgressBar progress = mCurve.findViewById(R.id.driving_style_progress);
        TextView type = mCurve.findViewById(R.id.driving_style_type);

        icon.setImageResource(R.drawable.ic_curve);
        type.setText(getString(R.string.curve));
        Object[] formatArgs = new Object[1];
        float penalty = Float.parseFloat(rentalData.getPenaltiesCor().replace(",", "."));
        formatArgs[0] = penalty;
        progress.setProgress((int) (penalty * 10));
        value.setText(String.format(Locale.ITALY, "%.1f", formatArgs));
    }

    @Override
    public void onClick(View view) {
        // Only the detail view is registered with this listener, in bindScore; any other id falls
        // through.
        switch (view.getId()) {
            case R.id.reservation_driving_style_detail:
                Intent intent = new Intent(this, ReservationTicketActivity.class);
                // The rental id is passed as a string under the reservation id key.
                intent.putExtra("com.garsalio.enjoy.RESERVATION_ID", String.valueOf(rentalData.getRentalId()));
                startActivity(intent);
                break;
        }
    }
}
