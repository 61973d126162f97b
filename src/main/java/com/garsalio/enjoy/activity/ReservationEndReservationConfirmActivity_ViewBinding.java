/*
 * Fills the six bound view fields of ReservationEndReservationConfirmActivity from a source view
 * and empties them again on unbind. Each field is looked up by its resource id and requested as
 * the type it is declared with, so a change to an id or view class in the layout must be matched
 * here. The constructor writes the fields directly, which works because the activity declares them
 * without a modifier in this same package.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationEndReservationConfirmActivity_ViewBinding implements Unbinder
{
	/**
	 * Non-null from construction until unbind; null means the bindings are already cleared.
	 */
	private ReservationEndReservationConfirmActivity target;

	@UiThread
	public ReservationEndReservationConfirmActivity_ViewBinding(ReservationEndReservationConfirmActivity target, View source)
	{
		this.target = target;

		target.mConfirmButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_confirm_confirm_button,
		        "field 'mConfirmButton'", Button.class);
		target.mCancelButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_confirm_cancel_button,
		        "field 'mCancelButton'", Button.class);
		target.mCarCheckLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_car_check_layout,
		        "field 'mCarCheckLayout'", ViewGroup.class);
		target.mScooterCheckLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_scooter_check_layout,
		        "field 'mScooterCheckLayout'", ViewGroup.class);
		target.mStopOverPriceText = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_confirm_stopover_text,
		        "field 'mStopOverPriceText'", TextView.class);
		target.mElectricBulletLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_confirm_electric_bullet,
		        "field 'mElectricBulletLayout'", ViewGroup.class);
	}

	@Override
	public void unbind()
	{
		ReservationEndReservationConfirmActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropped before the fields are nulled, so a second unbind finds null and throws rather
		// than repeating the work.
		this.target = null;

		target.mConfirmButton = null;
		target.mCancelButton = null;
		target.mCarCheckLayout = null;
		target.mScooterCheckLayout = null;
		target.mStopOverPriceText = null;
		target.mElectricBulletLayout = null;
	}
}
