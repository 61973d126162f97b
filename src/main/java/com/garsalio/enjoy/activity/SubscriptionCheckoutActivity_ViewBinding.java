/*
 * Fills and clears the checkout activity's view fields. The constructor finds each view by id
 * under the given root view and assigns it to the matching field; unbind sets every one of those
 * fields back to null. Each binding supports one unbind.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class SubscriptionCheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the fields; it is cleared on the first unbind.
   */
  private SubscriptionCheckoutActivity target;

  /**
   * Marked for the UI thread, since it touches views.
   */
  @UiThread
  public SubscriptionCheckoutActivity_ViewBinding(SubscriptionCheckoutActivity target, View source) {
    this.target = target;

    // Each lookup takes the root view, the layout id, the name of the field being filled and the
    // class expected for that field.
    target.mRecapName = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_recap_box_name, "field 'mRecapName'", AppCompatTextView.class);
    target.mRecapPrice = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_recap_box_price, "field 'mRecapPrice'", AppCompatTextView.class);
    target.mTotalPrice = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_total_price, "field 'mTotalPrice'", AppCompatTextView.class);
    target.mPaymentTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_payment_method_label, "field 'mPaymentTitle'", AppCompatTextView.class);
    target.mPaymentBrand = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_payment_method_circuito, "field 'mPaymentBrand'", AppCompatTextView.class);
    target.mPaymentPan = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_payment_method_pan, "field 'mPaymentPan'", AppCompatTextView.class);
    target.mPaymentImage = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_payment_method_img, "field 'mPaymentImage'", AppCompatImageView.class);
    target.mConfirm = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_confirm, "field 'mConfirm'", AppCompatButton.class);
    // The payment box is held as a plain View, so it is looked up without a class.
    target.mGoToPaymentList = ViewFinder.findRequiredView(source, R.id.activity_subscription_checkout_payment_method_box, "field 'mGoToPaymentList'");
    target.mTerms = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_terms_label, "field 'mTerms'", AppCompatTextView.class);
    target.mReconsiderationFlag = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_reconsideration, "field 'mReconsiderationFlag'", CheckBox.class);
    target.mRecapType = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_recap_type, "field 'mRecapType'", AppCompatTextView.class);
    target.mRecapRenewalDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_recap_box_description, "field 'mRecapRenewalDescription'", AppCompatTextView.class);
    target.mBannerTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_banner_title, "field 'mBannerTitle'", AppCompatTextView.class);
    target.mBannerDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_checkout_banner_description, "field 'mBannerDescription'", AppCompatTextView.class);
  }

  /**
   * Every field that the constructor filled is cleared here, so adding a bound view means adding a
   * line in both places.
   */
  @Override
  public void unbind() {
    SubscriptionCheckoutActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecapName = null;
    target.mRecapPrice = null;
    target.mTotalPrice = null;
    target.mPaymentTitle = null;
    target.mPaymentBrand = null;
    target.mPaymentPan = null;
    target.mPaymentImage = null;
    target.mConfirm = null;
    target.mGoToPaymentList = null;
    target.mTerms = null;
    target.mReconsiderationFlag = null;
    target.mRecapType = null;
    target.mRecapRenewalDescription = null;
    target.mBannerTitle = null;
    target.mBannerDescription = null;
  }
}
