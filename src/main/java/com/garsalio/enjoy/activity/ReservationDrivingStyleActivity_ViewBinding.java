/*
 * Fills the driving style activity's circular score bar, three labels, three penalty containers
 * and detail view fields from a source view by resource id, and sets them back to null on unbind.
 * The constructor runs on the UI thread. unbind drops the stored target first, so each binding
 * clears once and a second call throws.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationDrivingStyleActivity_ViewBinding implements Unbinder {
  private ReservationDrivingStyleActivity target;

  @UiThread
  public ReservationDrivingStyleActivity_ViewBinding(ReservationDrivingStyleActivity target,
      View source) {
    this.target = target;

    // The score bar is cast to CircularProgressBar and the labels to AppCompatTextView; the
    // penalty containers and the detail view stay plain View, matching the activity's field types.
    target.mScoreProgress = ViewFinder.findRequiredViewAsType(source, R.id.history_score_progress, "field 'mScoreProgress'", CircularProgressBar.class);
    target.mHeaderLabel = ViewFinder.findRequiredViewAsType(source, R.id.history_score_progress_text, "field 'mHeaderLabel'", AppCompatTextView.class);
    target.mScoreValue = ViewFinder.findRequiredViewAsType(source, R.id.history_score_value, "field 'mScoreValue'", AppCompatTextView.class);
    target.mReservationScoreValue = ViewFinder.findRequiredViewAsType(source, R.id.reservation_driving_style_score, "field 'mReservationScoreValue'", AppCompatTextView.class);
    target.mAcceleration = ViewFinder.findRequiredView(source, R.id.reservation_driving_style_acceleration, "field 'mAcceleration'");
    target.mFrenate = ViewFinder.findRequiredView(source, R.id.reservation_driving_style_frenate, "field 'mFrenate'");
    target.mCurve = ViewFinder.findRequiredView(source, R.id.reservation_driving_style_curve, "field 'mCurve'");
    target.mDetail = ViewFinder.findRequiredView(source, R.id.reservation_driving_style_detail, "field 'mDetail'");
  }

  @Override
  public void unbind() {
    ReservationDrivingStyleActivity target = this.target;
    // A repeat unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields read null.
    target.mScoreProgress = null;
    target.mHeaderLabel = null;
    target.mScoreValue = null;
    target.mReservationScoreValue = null;
    target.mAcceleration = null;
    target.mFrenate = null;
    target.mCurve = null;
    target.mDetail = null;
  }
}
