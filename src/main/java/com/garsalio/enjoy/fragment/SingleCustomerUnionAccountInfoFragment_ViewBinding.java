/*
 * Connects SingleCustomerUnionAccountInfoFragment's eight view fields to views in its inflated
 * layout and clears them again on unbind. The constructor looks up seven fields by id and expected
 * class through ViewFinder, each with a field label. It looks up the container as a plain View.
 * The field names match the @BindView declarations, so renaming a field or an id there requires
 * the same change here.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class SingleCustomerUnionAccountInfoFragment_ViewBinding implements Unbinder {
  private SingleCustomerUnionAccountInfoFragment target;

  @UiThread
  public SingleCustomerUnionAccountInfoFragment_ViewBinding(SingleCustomerUnionAccountInfoFragment target,
      View source) {
    this.target = target;

    target.mImage = ViewFinder.findRequiredViewAsType(source, R.id.fragment_single_customer_union_account_image, "field 'mImage'", AppCompatImageView.class);
    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.fragment_single_customer_union_account_title, "field 'mTitle'", AppCompatTextView.class);
    target.mDescription = ViewFinder.findRequiredViewAsType(source, R.id.fragment_single_customer_union_account_decription, "field 'mDescription'", AppCompatTextView.class);
    target.mDataTitleText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_single_customer_union_account_info_email_title, "field 'mDataTitleText'", AppCompatTextView.class);
    target.mDataText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_single_customer_union_account_info_email_text, "field 'mDataText'", AppCompatTextView.class);
    target.mPrimaryButton = ViewFinder.findRequiredViewAsType(source, R.id.fragment_single_customer_union_account_info_start_unification_button, "field 'mPrimaryButton'", Button.class);
    target.mSecondaryButton = ViewFinder.findRequiredViewAsType(source, R.id.fragment_single_customer_union_account_info_back_to_login_button, "field 'mSecondaryButton'", Button.class);
    // The fragment only changes this container's visibility, so it is looked up as a plain View
    // with no type argument.
    target.mInfoContainer = ViewFinder.findRequiredView(source, R.id.fragment_single_customer_union_account_info_email_container, "field 'mInfoContainer'");
  }

  @Override
  public void unbind() {
    SingleCustomerUnionAccountInfoFragment target = this.target;
    // Unbinding works once: target is nulled on the first call, so a repeat call throws. All eight
    // fields are then cleared to release the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mDataTitleText = null;
    target.mDataText = null;
    target.mPrimaryButton = null;
    target.mSecondaryButton = null;
    target.mInfoContainer = null;
  }
}
