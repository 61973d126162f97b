/*
 * Connects the force-open dialog's eight views to its fields: the constructor finds each one by ID
 * in the inflated layout with a type check, and unbind sets them all back to null. Unbind may run
 * only once per instance, because it clears its own reference to the fragment first and throws on
 * a second call.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class ReservationForceOpenFragment_ViewBinding implements Unbinder
{
    /**
     * It is cleared by unbind, which is how a repeated call is detected.
     */
    private ReservationForceOpenFragment target;

    @UiThread
    public ReservationForceOpenFragment_ViewBinding(
          ReservationForceOpenFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, and the message names the
        // field so the failing field can be traced.
        target.mCarIdentifierCity = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_identifier_box_city,
              "field 'mCarIdentifierCity'", TextView.class);
        target.mCarIdentifierBox1 = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_identifier_box_1,
              "field 'mCarIdentifierBox1'", EditText.class);
        target.mCarIdentifierBox2 = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_identifier_box_2,
              "field 'mCarIdentifierBox2'", EditText.class);
        target.mCarIdentifierBox3 = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_identifier_box_3,
              "field 'mCarIdentifierBox3'", EditText.class);
        target.mCarIdentifierBox4 = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_identifier_box_4,
              "field 'mCarIdentifierBox4'", EditText.class);
        target.mOpenButton = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_button,
              "field 'mOpenButton'", Button.class);
        target.mCancelButton = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_cancel_button,
              "field 'mCancelButton'", Button.class);
        target.mErrorMessage = Utils.findRequiredViewAsType(source,
              R.id.fragment_reservation_force_open_error_message,
              "field 'mErrorMessage'", TextView.class);
    }

    @Override
    public void unbind()
    {
        ReservationForceOpenFragment target = this.target;
        // A second call finds the reference already cleared and throws instead of clearing the
        // fields again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        target.mCarIdentifierCity = null;
        target.mCarIdentifierBox1 = null;
        target.mCarIdentifierBox2 = null;
        target.mCarIdentifierBox3 = null;
        target.mCarIdentifierBox4 = null;
        target.mOpenButton = null;
        target.mCancelButton = null;
        target.mErrorMessage = null;
    }
}
