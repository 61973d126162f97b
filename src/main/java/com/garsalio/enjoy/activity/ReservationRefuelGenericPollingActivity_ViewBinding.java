/*
 * Binds and releases the single mText view of ReservationRefuelGenericPollingActivity. The
 * constructor finds the view by id and checks it is a TextView. unbind nulls the field after
 * clearing target, so a second unbind throws IllegalStateException.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ReservationRefuelGenericPollingActivity_ViewBinding implements Unbinder {
	private ReservationRefuelGenericPollingActivity target;

	@UiThread
	public ReservationRefuelGenericPollingActivity_ViewBinding(ReservationRefuelGenericPollingActivity target, View source) {
		this.target = target;

		target.mText = ViewFinder.findViewAsType(source, R.ViewIds.activity_reservation_generic_text, "field 'mText'", TextView.class);
	}

	@Override
	public void unbind() {
		ReservationRefuelGenericPollingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mText = null;
	}
}
