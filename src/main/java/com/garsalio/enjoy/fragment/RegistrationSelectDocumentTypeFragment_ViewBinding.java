package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.ComponentDropdownLayout;

import app.support.ViewFinder;

/**
 * Sets the Next button and dropdown fields of RegistrationSelectDocumentTypeFragment from the
 * source view.
 */
public class RegistrationSelectDocumentTypeFragment_ViewBinding implements Unbinder {
  private RegistrationSelectDocumentTypeFragment target;

  @UiThread
  public RegistrationSelectDocumentTypeFragment_ViewBinding(
      RegistrationSelectDocumentTypeFragment target, View source) {
    this.target = target;

    target.mNextButton = ViewFinder.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", Button.class);
    target.mDropdownLayout = ViewFinder.findRequiredViewAsType(source, R.id.dropdown_layout, "field 'mDropdownLayout'", ComponentDropdownLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationSelectDocumentTypeFragment target = this.target;
    // unbind() may run only once per binding. A further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both view fields become null. The fragment's click and dropdown handlers must not run after
    // this.
    target.mNextButton = null;
    target.mDropdownLayout = null;
  }
}
