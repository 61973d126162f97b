/*
 * Binds the nine views of ReservationRefuelInProgressActivity by id from a source view and nulls
 * them on unbind. Eight lookups check the view against a concrete class; mStep4 uses the untyped
 * findView because the field is a plain View. unbind clears target before the fields, so a second
 * call throws IllegalStateException instead of touching a released activity.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelInProgressActivity_ViewBinding implements Unbinder {
	private ReservationRefuelInProgressActivity target;

	@UiThread
	public ReservationRefuelInProgressActivity_ViewBinding(ReservationRefuelInProgressActivity target, View source) {
		// The constructor needs the activity's layout already inflated into source, or the lookups
		// cannot find these ids.
		this.target = target;

		// Each lookup gives the id, a field description and the expected class, so a view of the
		// wrong type is not stored in the field.
		target.mPumpNumber = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_pump_number, "field 'mPumpNumber'", TextView.class);
		target.mRewardText = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_reward_amount, "field 'mRewardText'", TextView.class);
		target.mStep2Text = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_step_2_description, "field 'mStep2Text'", TextView.class);
		target.mImageAnimation = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_image_animation, "field 'mImageAnimation'", ImageView.class);
		target.mLoadingOverlay = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_loading_overlay, "field 'mLoadingOverlay'", ViewGroup.class);
		target.mRefuellingCompleted = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_refuelling_completed, "field 'mRefuellingCompleted'", Button.class);
		target.mRefuellingCancel = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_refuelling_cancel, "field 'mRefuellingCancel'", Button.class);
		target.mStep3Text = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_in_progress_step_3_description, "field 'mStep3Text'", TextView.class);
		// The activity only sets mStep4's visibility, so a plain View lookup with no type check is
		// enough.
		target.mStep4 = ViewFinder.findView(source, R.ViewIds.activity_reservation_refuel_in_progress_step_4, "field 'mStep4'");
	}

	@Override
	public void unbind() {
		ReservationRefuelInProgressActivity target = this.target;
		// This guard makes unbind single-use.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, the activity's bound fields are all null, so any later use of them in the
		// activity hits null.
		target.mPumpNumber = null;
		target.mRewardText = null;
		target.mStep2Text = null;
		target.mImageAnimation = null;
		target.mLoadingOverlay = null;
		target.mRefuellingCompleted = null;
		target.mRefuellingCancel = null;
		target.mStep3Text = null;
		target.mStep4 = null;
	}
}
