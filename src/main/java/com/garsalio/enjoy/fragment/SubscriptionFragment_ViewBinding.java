/*
 * Connects a SubscriptionFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view in the source hierarchy by resource id and writes it straight
 * into the fragment's fields, and unbind sets those same fields back to null. Between the two
 * calls the object keeps only the fragment reference. unbind clears that reference, so each
 * binding can be released once, and every field written in the constructor has a matching null
 * assignment in unbind.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.support.ViewFinder;

/**
 * Implements butterknife's Unbinder, so callers can release all of these views through one unbind
 * call.
 */
public class SubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is non-null from construction until the first unbind,
   * which is how a repeated unbind is detected.
   */
  private SubscriptionFragment target;

  /**
   * Marked for the UI thread because it reads the view tree and assigns views into the fragment.
   * Every assignment writes a field of SubscriptionFragment directly, so those fields must stay
   * non-private and visible from this package. Each lookup passes, along with the id, a text
   * naming the field it fills.
   */
  @UiThread
  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    // Stored first so that unbind can reach the same fragment later.
    this.target = target;

    // No-subscription state: a header container taken as a plain View, and a RecyclerView. Lookups
    // without a class argument serve fields that need only View, while the typed form passes the
    // expected class. If a field's type is narrowed in the fragment, its line here has to switch
    // to the typed form with that class.
    target.mNoSubscriptionView = ViewFinder.findRequiredView(source, R.id.activity_new_subscription_header_container, "field 'mNoSubscriptionView'");
    target.mNoSubscriptionList = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_list, "field 'mNoSubscriptionList'", RecyclerView.class);
    // New-subscription info block: container, title, banner texts, a RecyclerView and the
    // LinearLayout info box, all using ids with the activity_new_subscription_info prefix.
    target.mNewInfoContainer = ViewFinder.findRequiredView(source, R.id.activity_new_subscription_info_container, "field 'mNewInfoContainer'");
    target.mNewInfoTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_info_title, "field 'mNewInfoTitle'", AppCompatTextView.class);
    target.mNewInfoBannerTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_info_banner_title, "field 'mNewInfoBannerTitle'", AppCompatTextView.class);
    target.mNewInfoBannerDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_info_banner_description, "field 'mNewInfoBannerDescription'", AppCompatTextView.class);
    target.mNewInfo = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_info, "field 'mNewInfo'", RecyclerView.class);
    target.mInfoBox = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_info_box, "field 'mInfoBox'", LinearLayout.class);
    // Recap of the subscription type and purchased minutes, then the conditions container with its
    // monthly, auto-renewal and vehicle-list rows. The row containers are plain Views, while their
    // text and image children are typed.
    target.mRecapType = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_type, "field 'mRecapType'", AppCompatTextView.class);
    target.mCurrentMinutesPurchased = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_minues_purchased, "field 'mCurrentMinutesPurchased'", AppCompatTextView.class);
    target.mRecapConditionsContainer = ViewFinder.findRequiredView(source, R.id.activity_subscription_recap_conditions, "field 'mRecapConditionsContainer'");
    target.mRecapConditionsMonthlyContainer = ViewFinder.findRequiredView(source, R.id.activity_subscription_recap_conditions_monthly, "field 'mRecapConditionsMonthlyContainer'");
    target.mRecapConditionsMonthlyText = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_conditions_monthly_text, "field 'mRecapConditionsMonthlyText'", AppCompatTextView.class);
    target.mRecapConditionsAutorenewalContainer = ViewFinder.findRequiredView(source, R.id.activity_subscription_recap_conditions_autorenewal, "field 'mRecapConditionsAutorenewalContainer'");
    target.mRecapConditionsVehicleListContainer = ViewFinder.findRequiredView(source, R.id.activity_subscription_recap_conditions_vehiclelist, "field 'mRecapConditionsVehicleListContainer'");
    target.mRecapConditionsVehicleListImg = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_conditions_vehiclelist_img, "field 'mRecapConditionsVehicleListImg'", AppCompatImageView.class);
    target.mRecapConditionsVehicleListText = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_conditions_vehiclelist_text, "field 'mRecapConditionsVehicleListText'", AppCompatTextView.class);
    // Header texts, banner image and texts, and the booking button of the new-subscription screen,
    // plus the payment-method warning taken as a plain View.
    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_title, "field 'mTitle'", AppCompatTextView.class);
    target.mDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_description, "field 'mDescription'", AppCompatTextView.class);
    target.mBannerImage = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_banner_image, "field 'mBannerImage'", AppCompatImageView.class);
    target.mBannerTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_banner_title, "field 'mBannerTitle'", AppCompatTextView.class);
    target.mBannerDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_banner_description, "field 'mBannerDescription'", AppCompatTextView.class);
    target.mBookNow = ViewFinder.findRequiredViewAsType(source, R.id.activity_new_subscription_book_now, "field 'mBookNow'", AppCompatButton.class);
    target.mWarningPaymentMethod = ViewFinder.findRequiredView(source, R.id.activity_new_subscription_warning_payment_method, "field 'mWarningPaymentMethod'");
    // Subscription type info: a title, a RecyclerView and two banner texts.
    target.mTypeInfoTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_type_info_title, "field 'mTypeInfoTitle'", AppCompatTextView.class);
    target.mTypeInfo = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_type_info, "field 'mTypeInfo'", RecyclerView.class);
    target.mTypeInfoBannerTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_type_info_banner_title, "field 'mTypeInfoBannerTitle'", AppCompatTextView.class);
    target.mTypeInfoBannerDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_type_info_banner_description, "field 'mTypeInfoBannerDescription'", AppCompatTextView.class);
    // Current-subscription recap: the container, the state texts, the info text container, the
    // warning, the call-to-action button, and the name and price.
    target.mCurrentSubscriptionView = ViewFinder.findRequiredView(source, R.id.activity_subscription_recap_container, "field 'mCurrentSubscriptionView'");
    target.mCurrentState = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_state, "field 'mCurrentState'", AppCompatTextView.class);
    target.mCurrentStateText = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_state_text, "field 'mCurrentStateText'", AppCompatTextView.class);
    target.mCurrentStateSubText = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_state_subtext, "field 'mCurrentStateSubText'", AppCompatTextView.class);
    target.mRecapInfoContainer = ViewFinder.findRequiredView(source, R.id.activity_subscription_recap_info_text_container, "field 'mRecapInfoContainer'");
    target.mRecapInfoText = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_info_text, "field 'mRecapInfoText'", AppCompatTextView.class);
    target.mCurrentStateDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_state_description, "field 'mCurrentStateDescription'", AppCompatTextView.class);
    target.mCurrentStateWarning = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_state_warning, "field 'mCurrentStateWarning'", AppCompatTextView.class);
    target.mRecapCta = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_state_cta, "field 'mRecapCta'", AppCompatButton.class);
    target.mRecapSubscription = ViewFinder.findRequiredView(source, R.id.activity_subscription_recap_subscription, "field 'mRecapSubscription'");
    target.mSubscriptionName = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_name, "field 'mSubscriptionName'", AppCompatTextView.class);
    target.mSubscriptionPrice = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_price, "field 'mSubscriptionPrice'", AppCompatTextView.class);
    // Minutes display: a Material CircularProgressIndicator next to the remaining-minutes value,
    // its label and a minutes text.
    target.mProgressMinutes = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_minutes_progress, "field 'mProgressMinutes'", CircularProgressIndicator.class);
    target.mMinutesRemaining = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_minutes_remaining, "field 'mMinutesRemaining'", AppCompatTextView.class);
    target.mMinutesRemainingLabel = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_minutes_remaining_title, "field 'mMinutesRemainingLabel'", AppCompatTextView.class);
    target.mMinutes = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_recap_minutes, "field 'mMinutes'", AppCompatTextView.class);
    // Edit container as a plain View, followed by the label for refunded minutes.
    target.mEdit = ViewFinder.findRequiredView(source, R.id.activity_subscription_edit_container, "field 'mEdit'");
    target.mRefundedMinutesLabel = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_minutes_refunded_label, "field 'mRefundedMinutesLabel'", AppCompatTextView.class);
    // Info container with three steps, each bound as an image, a title and a description. A fourth
    // step would need three more lookups here and three more clears in unbind.
    target.mInfoContainer = ViewFinder.findRequiredView(source, R.id.activity_subscription_info_container, "field 'mInfoContainer'");
    target.mStep1Image = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step1_image, "field 'mStep1Image'", AppCompatImageView.class);
    target.mStep1Title = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step1_title, "field 'mStep1Title'", AppCompatTextView.class);
    target.mStep1Description = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step1_description, "field 'mStep1Description'", AppCompatTextView.class);
    target.mStep2Image = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step2_image, "field 'mStep2Image'", AppCompatImageView.class);
    target.mStep2Title = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step2_title, "field 'mStep2Title'", AppCompatTextView.class);
    target.mStep2Description = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step2_description, "field 'mStep2Description'", AppCompatTextView.class);
    target.mStep3Image = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step3_image, "field 'mStep3Image'", AppCompatImageView.class);
    target.mStep3Title = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step3_title, "field 'mStep3Title'", AppCompatTextView.class);
    target.mStep3Description = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_info_step3_description, "field 'mStep3Description'", AppCompatTextView.class);
    // The ViewSwitcher, which shows one of its children at a time, is the last field bound.
    target.mViewSwitcher = ViewFinder.findRequiredViewAsType(source, R.id.activity_subscription_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
  }

  /**
   * Reads the target into a local and clears this.target before nulling any field. A second call
   * therefore finds null and throws IllegalStateException instead of touching the fragment again.
   */
  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, in the same order, so the fragment
    // keeps no reference to views of a torn-down hierarchy. A lookup added above without a
    // matching line here would leave that view referenced.
    target.mNoSubscriptionView = null;
    target.mNoSubscriptionList = null;
    target.mNewInfoContainer = null;
    target.mNewInfoTitle = null;
    target.mNewInfoBannerTitle = null;
    target.mNewInfoBannerDescription = null;
    target.mNewInfo = null;
    target.mInfoBox = null;
    target.mRecapType = null;
    target.mCurrentMinutesPurchased = null;
    target.mRecapConditionsContainer = null;
    target.mRecapConditionsMonthlyContainer = null;
    target.mRecapConditionsMonthlyText = null;
    target.mRecapConditionsAutorenewalContainer = null;
    target.mRecapConditionsVehicleListContainer = null;
    target.mRecapConditionsVehicleListImg = null;
    target.mRecapConditionsVehicleListText = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mBannerImage = null;
    target.mBannerTitle = null;
    target.mBannerDescription = null;
    target.mBookNow = null;
    target.mWarningPaymentMethod = null;
    target.mTypeInfoTitle = null;
    target.mTypeInfo = null;
    target.mTypeInfoBannerTitle = null;
    target.mTypeInfoBannerDescription = null;
    target.mCurrentSubscriptionView = null;
    target.mCurrentState = null;
    target.mCurrentStateText = null;
    target.mCurrentStateSubText = null;
    target.mRecapInfoContainer = null;
    target.mRecapInfoText = null;
    target.mCurrentStateDescription = null;
    target.mCurrentStateWarning = null;
    target.mRecapCta = null;
    target.mRecapSubscription = null;
    target.mSubscriptionName = null;
    target.mSubscriptionPrice = null;
    target.mProgressMinutes = null;
    target.mMinutesRemaining = null;
    target.mMinutesRemainingLabel = null;
    target.mMinutes = null;
    target.mEdit = null;
    target.mRefundedMinutesLabel = null;
    target.mInfoContainer = null;
    target.mStep1Image = null;
    target.mStep1Title = null;
    target.mStep1Description = null;
    target.mStep2Image = null;
    target.mStep2Title = null;
    target.mStep2Description = null;
    target.mStep3Image = null;
    target.mStep3Title = null;
    target.mStep3Description = null;
    target.mViewSwitcher = null;
  }
}
