/*
 * Fills the view fields of RegistrationDocumentTypeSelectionFragment from an inflated view by
 * resource id, and clears them again on unbind. It keeps the target between the two calls and
 * drops it during unbind, so each binder instance can be unbound only once.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RegistrationDocumentTypeSelectionFragment_ViewBinding implements Unbinder {
    private RegistrationDocumentTypeSelectionFragment target;

    @UiThread
    public RegistrationDocumentTypeSelectionFragment_ViewBinding(RegistrationDocumentTypeSelectionFragment target, View source) {
        this.target = target;

        // Each call finds the view with the given id inside source and types it as the field's
        // class; the string names the field being filled.
        target.mNextButton = ViewFinder.findRequiredViewAsType(source, R.id.document_next_button, "field 'mNextButton'", Button.class);
        target.mElectronicLayout = ViewFinder.findRequiredViewAsType(source, R.id.electronic_verification_layout, "field 'mElectronicLayout'", ConstraintLayout.class);
        target.mElectronicInfo = ViewFinder.findRequiredViewAsType(source, R.id.electronic_verification_info, "field 'mElectronicInfo'", TextView.class);
        target.mManualLayout = ViewFinder.findRequiredViewAsType(source, R.id.manual_verification_layout, "field 'mManualLayout'", ConstraintLayout.class);
        target.mManualInfo = ViewFinder.findRequiredViewAsType(source, R.id.manual_verification_info, "field 'mManualInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        RegistrationDocumentTypeSelectionFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextButton = null;
        target.mElectronicLayout = null;
        target.mElectronicInfo = null;
        target.mManualLayout = null;
        target.mManualInfo = null;
    }
}
