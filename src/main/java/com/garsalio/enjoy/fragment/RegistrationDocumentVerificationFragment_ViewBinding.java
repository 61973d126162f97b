/*
 * Connects the views of the document-verification fragment's layout to that fragment's fields, and
 * later detaches them. The constructor looks up each view by id in the given root view and writes
 * it into the matching field of the fragment. unbind sets every one of those fields back to null
 * and drops the fragment reference. An instance can be unbound only once, because a second call
 * finds the reference already cleared and throws.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.ComponentDropdownLayout;
import com.garsalio.enjoy.ui.DateEditText;

import app.support.ViewFinder;

/**
 * Holds one binding between a single fragment instance and a single inflated view tree, so a new
 * binding is needed whenever the fragment's view is inflated again.
 */
public class RegistrationDocumentVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to tell whether the bindings were
   * already cleared.
   */
  private RegistrationDocumentVerificationFragment target;

  /**
   * Runs on the main thread because it reads from the view hierarchy and stores views into the
   * fragment.
   */
  @UiThread
  public RegistrationDocumentVerificationFragment_ViewBinding(
      RegistrationDocumentVerificationFragment target, View source) {
    // Kept so that unbind can later null out the same fragment's fields.
    this.target = target;

    // Each lookup passes the id, a description naming the target field and the expected class, and
    // assigns the typed result straight into the fragment's package-visible field, which is why
    // these fields cannot be private.
    target.mNextButton = ViewFinder.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", Button.class);
    target.mCountryEditText = ViewFinder.findRequiredViewAsType(source, R.id.country_edit_text, "field 'mCountryEditText'", EditText.class);
    target.mDocumentNumberEditText = ViewFinder.findRequiredViewAsType(source, R.id.document_number_edit_text, "field 'mDocumentNumberEditText'", EditText.class);
    target.mDateOfIssueEditText = ViewFinder.findRequiredViewAsType(source, R.id.date_of_issue_edit_text, "field 'mDateOfIssueEditText'", DateEditText.class);
    target.mDateOfExpirationEditText = ViewFinder.findRequiredViewAsType(source, R.id.date_of_expiration_edit_text, "field 'mDateOfExpirationEditText'", DateEditText.class);
    target.mDropdownLayout = ViewFinder.findRequiredViewAsType(source, R.id.dropdown_layout, "field 'mDropdownLayout'", ComponentDropdownLayout.class);
    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.registration_document_fragment_title, "field 'mTitle'", TextView.class);
    target.mSubtitle = ViewFinder.findRequiredViewAsType(source, R.id.registration_document_fragment_subtitle, "field 'mSubtitle'", TextView.class);
    target.mDocumentNumberText = ViewFinder.findRequiredViewAsType(source, R.id.document_number_text, "field 'mDocumentNumberText'", TextView.class);
    target.mDateOfIssueText = ViewFinder.findRequiredViewAsType(source, R.id.date_of_issue_text, "field 'mDateOfIssueText'", TextView.class);
    target.mDropdownLayoutErrorText = ViewFinder.findRequiredViewAsType(source, R.id.dropdown_layout_error_text, "field 'mDropdownLayoutErrorText'", TextView.class);
    target.mDocumentNumberErrorText = ViewFinder.findRequiredViewAsType(source, R.id.document_number_error_text, "field 'mDocumentNumberErrorText'", TextView.class);
    target.mDateOfIssueErrorText = ViewFinder.findRequiredViewAsType(source, R.id.date_of_issue_error_text, "field 'mDateOfIssueErrorText'", TextView.class);
    target.mDateOfExpirationErrorText = ViewFinder.findRequiredViewAsType(source, R.id.date_of_expiration_error_text, "field 'mDateOfExpirationErrorText'", TextView.class);
  }

  /**
   * Releases the fragment's references to the views so they are not held after the view is gone.
   */
  @Override
  public void unbind() {
    RegistrationDocumentVerificationFragment target = this.target;
    // A second unbind, or one after the target was cleared, ends here with an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer points at the
    // fragment once unbinding has begun.
    this.target = null;

    // The fields cleared here are the same fourteen that the constructor assigned.
    target.mNextButton = null;
    target.mCountryEditText = null;
    target.mDocumentNumberEditText = null;
    target.mDateOfIssueEditText = null;
    target.mDateOfExpirationEditText = null;
    target.mDropdownLayout = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mDocumentNumberText = null;
    target.mDateOfIssueText = null;
    target.mDropdownLayoutErrorText = null;
    target.mDocumentNumberErrorText = null;
    target.mDateOfIssueErrorText = null;
    target.mDateOfExpirationErrorText = null;
  }
}
