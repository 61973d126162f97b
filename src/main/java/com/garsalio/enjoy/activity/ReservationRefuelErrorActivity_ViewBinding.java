/*
 * Binds the four error-screen views of ReservationRefuelErrorActivity by id from a source view and
 * nulls them again on unbind. The constructor needs the layout already inflated into source.
 * unbind can succeed only once, because it clears target first and a second call throws
 * IllegalStateException.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelErrorActivity_ViewBinding implements Unbinder {
	private ReservationRefuelErrorActivity target;

	@UiThread
	public ReservationRefuelErrorActivity_ViewBinding(ReservationRefuelErrorActivity target, View source) {
		this.target = target;

		// Each lookup gives the id, a description of the field and the class the found view is
		// checked against.
		target.mButton = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_error_button, "field 'mButton'", Button.class);
		target.mErrorIcon = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_error_icon, "field 'mErrorIcon'", ImageView.class);
		target.mErrorTitle = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_error_title, "field 'mErrorTitle'", TextView.class);
		target.mErrorText = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_refuel_error_text, "field 'mErrorText'", TextView.class);
	}

	@Override
	public void unbind() {
		ReservationRefuelErrorActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind fail fast instead of writing to
		// a released activity.
		this.target = null;

		target.mButton = null;
		target.mErrorIcon = null;
		target.mErrorTitle = null;
		target.mErrorText = null;
	}
}
