/*
 * Fills the five bound view fields of ReservationEndReservationErrorActivity from a source view by
 * resource id and declared type, and empties them on unbind. Each lookup also passes a label
 * naming the field it fills. Like the confirm activity's binding, it writes the package-visible
 * fields directly and allows unbind only once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

import app.support.ViewFinder;

public class ReservationEndReservationErrorActivity_ViewBinding implements Unbinder
{
	private ReservationEndReservationErrorActivity target;

	@UiThread
	public ReservationEndReservationErrorActivity_ViewBinding(ReservationEndReservationErrorActivity target, View source)
	{
		this.target = target;

		target.mAlertText = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_error_alert_text, "field 'mAlertText'",
		        TextView.class);
		target.mAlertLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_error_alert_layout, "field 'mAlertLayout'",
		        ViewGroup.class);
		target.mTitleLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_error_title_layout, "field 'mTitleLayout'",
		        ViewGroup.class);
		target.mRetryButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_error_retry_button, "field 'mRetryButton'",
		        Button.class);
		// The warning list is requested as LinearListView, the type the activity uses when it
		// attaches its warning adapter.
		target.mWarningList = ViewFinder.findRequiredViewAsType(source, R.id.activity_reservation_end_reservation_error_list, "field 'mWarningList'",
		        LinearListView.class);
	}

	@Override
	public void unbind()
	{
		// A local copy lets the fields be nulled after the binding's own reference has been
		// cleared.
		ReservationEndReservationErrorActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mAlertText = null;
		target.mAlertLayout = null;
		target.mTitleLayout = null;
		target.mRetryButton = null;
		target.mWarningList = null;
	}
}
