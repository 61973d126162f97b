/*
 * Wires a VehicleDetailPanelFragment to the views of an already inflated layout, and later unwires
 * it. The constructor receives the fragment and a root view. It looks up each child by resource id
 * through ViewFinder and writes each result directly into a fragment field, so those fields must
 * be reachable from this package. The unbind method comes from the Butter Knife Unbinder interface
 * and reverses the work: it nulls each field the constructor filled and drops the binding's own
 * reference to the fragment. The two methods share only the target field, so unbind succeeds once
 * per instance and throws on any later call.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.BreakingNewsBanner;

import app.support.ViewFinder;

import me.grantland.widget.AutofitTextView;

/**
 * Code that holds this object as a plain Unbinder can release the bindings without knowing this
 * concrete class. One instance serves one fragment and one view hierarchy, from construction until
 * its single successful unbind.
 */
public class VehicleDetailPanelFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, and is null afterwards. Its null state is
   * the only marker unbind checks to tell whether the bindings were already cleared.
   */
  private VehicleDetailPanelFragment target;

  @UiThread
  public VehicleDetailPanelFragment_ViewBinding(VehicleDetailPanelFragment target, View source) {
    // Stored so that unbind can reach the same fragment later. The lookups below write through the
    // parameter and never read this field.
    this.target = target;

    // Each lookup takes the root, a resource id, a text naming the field being filled, and the
    // class the view is wanted as. In this example, the view found under R.id.toolbar comes back
    // as a Toolbar and is stored in mToolbar.
    target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Ids and field names do not always follow each other. Here mScrollView is filled from an id
    // with a different stem, so a rename on one side leaves the other unchanged.
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_refueling_scroll, "field 'mScrollView'", ScrollView.class);
    target.mVehicleName = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_name, "field 'mVehicleName'", AppCompatTextView.class);
    target.mVehiclePlate = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_plate, "field 'mVehiclePlate'", AppCompatTextView.class);
    // The field is typed as the autofit text view from the me.grantland widget library. The layout
    // must therefore declare that widget, or a subclass of it, under this id for the result to fit
    // the field.
    target.mVehicleDistance = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_distance, "field 'mVehicleDistance'", AutofitTextView.class);
    target.mVehicleFuelLevel = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_fuel, "field 'mVehicleFuelLevel'", AutofitTextView.class);
    target.mVehicleAutonomyLevel = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_autonomy_level, "field 'mVehicleAutonomyLevel'", AutofitTextView.class);
    target.mVehicleSeat = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_seat, "field 'mVehicleSeat'", AutofitTextView.class);
    target.mVehicleGearbox = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_gearbox, "field 'mVehicleGearbox'", AutofitTextView.class);
    // No class argument is passed, so the lookup asks for nothing narrower than findRequiredView
    // returns. The same form is used below for the other containers bound without a type.
    target.mFuelLevelContainer = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_fuel_container, "field 'mFuelLevelContainer'");
    target.mVehicleSecondaryFuelLevel = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_secondary_fuel, "field 'mVehicleSecondaryFuelLevel'", AutofitTextView.class);
    // Only ViewGroup is requested, not a concrete layout class. The layout can change the kind of
    // container under this id without this line changing, as long as it stays a ViewGroup.
    target.mVehicleSecondaryFuelLevelLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_secondary_fuel_layout, "field 'mVehicleSecondaryFuelLevelLayout'", ViewGroup.class);
    target.mEnableRefueling = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_enable_refueling, "field 'mEnableRefueling'", AppCompatTextView.class);
    target.mRewardContainer = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_refueling_reward, "field 'mRewardContainer'");
    target.mRewardAmountText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_refueling_reward_text, "field 'mRewardAmountText'", AppCompatTextView.class);
    target.mContinue = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_continue, "field 'mContinue'", AppCompatButton.class);
    target.mCancel = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_cancel, "field 'mCancel'", AppCompatButton.class);
    // The tariff block is requested as an androidx CardView, so the layout has to use that widget
    // class here.
    target.mTariffLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_layout, "field 'mTariffLayout'", CardView.class);
    target.mTariffDailyDurationContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_daily_duration_container, "field 'mTariffDailyDurationContainer'");
    // This line and the next request LinearLayout. A layout that swapped either container for
    // another ViewGroup subtype would no longer match these class arguments.
    target.mZtlParkingTariffContainer = ViewFinder.findRequiredViewAsType(source, R.id.ztl_parking_tariff_container, "field 'mZtlParkingTariffContainer'", LinearLayout.class);
    target.mSelectedZtlParkingTariffContainer = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_ztl_container, "field 'mSelectedZtlParkingTariffContainer'", LinearLayout.class);
    target.mZtlParkingTariffCta = ViewFinder.findRequiredViewAsType(source, R.id.ztl_parking_tariff_cta, "field 'mZtlParkingTariffCta'", AppCompatTextView.class);
    target.mInfoBottomContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_detail_info_bottom_container, "field 'mInfoBottomContainer'", LinearLayout.class);
    target.mInfoBottomText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_detail_info_bottom_text, "field 'mInfoBottomText'", AppCompatTextView.class);
    target.mTariffLayoutDailyDurationText = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_daily_duration_value, "field 'mTariffLayoutDailyDurationText'", AppCompatTextView.class);
    // The bonus block is another container requested only as ViewGroup, like the secondary fuel
    // layout above.
    target.mBonusLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_bonus_layout, "field 'mBonusLayout'", ViewGroup.class);
    target.mBonusText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_bonus_text, "field 'mBonusText'", AppCompatTextView.class);
    target.mAutonomyText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_autonomy, "field 'mAutonomyText'", AutofitTextView.class);
    target.mAutonomyLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_autonomy_layout, "field 'mAutonomyLayout'", LinearLayout.class);
    target.mXevCoverageAreaInfo = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_xev_coverage_area_info, "field 'mXevCoverageAreaInfo'", AppCompatTextView.class);
    target.mLowAutonomyTitle = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_low_autonomy, "field 'mLowAutonomyTitle'", AppCompatTextView.class);
    target.mLowAutonomyContent = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_autonomy_content, "field 'mLowAutonomyContent'", AppCompatTextView.class);
    target.mTariffContainer = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_tariff_container, "field 'mTariffContainer'");
    // This id carries a different prefix from its neighbours, but the search still runs under the
    // same source root. The layout holding it must therefore be part of the hierarchy passed in.
    target.mAlertImg = ViewFinder.findRequiredViewAsType(source, R.id.activity_map_alert, "field 'mAlertImg'", AppCompatImageView.class);
    target.mPositionLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_position_layout, "field 'mPositionLayout'", LinearLayout.class);
    target.mAutonomyContentLayout = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_autonomy_content_layout, "field 'mAutonomyContentLayout'", LinearLayout.class);
    target.mVehicleImage = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_vehicle_image, "field 'mVehicleImage'", AppCompatImageView.class);
    target.mVehicleImageCenter = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_vehicle_image_center, "field 'mVehicleImageCenter'", AppCompatImageView.class);
    target.mSelectedTariffImg = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_img, "field 'mSelectedTariffImg'", AppCompatImageView.class);
    target.mSelectedTariffLabel = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_label, "field 'mSelectedTariffLabel'", AutofitTextView.class);
    target.mSelectedTariffUnlockInfo = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_unlock_info, "field 'mSelectedTariffUnlockInfo'", AppCompatTextView.class);
    // The "more info" group below mixes untyped containers with typed labels and values. The
    // untyped ones are looked up without a class, and each text view is requested as
    // AppCompatTextView.
    target.mMoreInfoContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_container, "field 'mMoreInfoContainer'");
    target.mMoreInfo = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info, "field 'mMoreInfo'");
    target.mMoreInfoArrowImage = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_image, "field 'mMoreInfoArrowImage'", AppCompatImageView.class);
    target.mMoreInfoPayment = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_payment_container, "field 'mMoreInfoPayment'");
    target.mMoreInfoKmIncludedContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_km_included, "field 'mMoreInfoKmIncludedContainer'");
    target.mMoreInfoKmMoreContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_km_more, "field 'mMoreInfoKmMoreContainer'");
    target.mMoreInfoKmIncludedValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_km_included_value, "field 'mMoreInfoKmIncludedValue'", AppCompatTextView.class);
    target.mMoreInfoVehicleUnlockFree = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_unlock_free, "field 'mMoreInfoVehicleUnlockFree'");
    target.mMoreInfoKmMoreValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_km_more_value, "field 'mMoreInfoKmMoreValue'", AppCompatTextView.class);
    // The minutes row, the max tariff row and the edit control that follow are bound the same way:
    // a container without a class, then its label and value as AppCompatTextView.
    target.mMoreInfoMinContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_min, "field 'mMoreInfoMinContainer'");
    target.mMoreInfoMoreMinLabel = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_min_label, "field 'mMoreInfoMoreMinLabel'", AppCompatTextView.class);
    target.mMoreInfoMoreMinValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_min_value, "field 'mMoreInfoMoreMinValue'", AppCompatTextView.class);
    target.mMoreInfoMaxTariffContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_max_tariff_container, "field 'mMoreInfoMaxTariffContainer'");
    target.mMoreInfoMaxTariffTitle = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_max_tariff_title, "field 'mMoreInfoMaxTariffTitle'", AppCompatTextView.class);
    target.mMoreInfoMaxTariffValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_max_tariff_container_value, "field 'mMoreInfoMaxTariffValue'", AppCompatTextView.class);
    target.mEditTariff = ViewFinder.findRequiredView(source, R.id.selected_tariff_edit, "field 'mEditTariff'");
    // The field is named mViewSwitcher, but the requested class is ViewFlipper. Only the class
    // argument and the field type decide what the layout must contain.
    target.mViewSwitcher = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_switcher, "field 'mViewSwitcher'", ViewFlipper.class);
    target.mSelectedTariffConfirm = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_confirm, "field 'mSelectedTariffConfirm'", AppCompatButton.class);
    target.mLoginRegisterTariffContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_login_register_container, "field 'mLoginRegisterTariffContainer'", LinearLayout.class);
    target.mLoginRegisterTariffBtn = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_login_register, "field 'mLoginRegisterTariffBtn'", AppCompatButton.class);
    target.mContinueRegisterTariffContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_continue_register_container, "field 'mContinueRegisterTariffContainer'", LinearLayout.class);
    target.mContinueRegisterTariffBtn = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_continue_register, "field 'mContinueRegisterTariffBtn'", AppCompatButton.class);
    // Binding only locates the list view. Nothing here sets an adapter or a layout manager on it.
    target.mTariffList = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_list, "field 'mTariffList'", RecyclerView.class);
    // Subscription and night info are each bound as an untyped container plus a typed text view,
    // in container-then-text order.
    target.mBookingSubscriptionInfoContainer = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_tariff_subscription_info, "field 'mBookingSubscriptionInfoContainer'");
    target.mBookingSubscriptionInfoContainerText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_subscription_info_text, "field 'mBookingSubscriptionInfoContainerText'", AppCompatTextView.class);
    target.mBookingNightInfoContainer = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_tariff_night_info, "field 'mBookingNightInfoContainer'");
    target.mBookingNightInfoContainerText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_night_info_text, "field 'mBookingNightInfoContainerText'", AppCompatTextView.class);
    target.mSelectedReservationPromo = ViewFinder.findRequiredView(source, R.id.selected_reservation_tariff_promo_info, "field 'mSelectedReservationPromo'");
    // Like the vehicle data fields, this label is requested as an AutofitTextView, not as a plain
    // AppCompatTextView.
    target.mSelectedReservationLabel = ViewFinder.findRequiredViewAsType(source, R.id.selected_reservation_tariff_label, "field 'mSelectedReservationLabel'", AutofitTextView.class);
    target.mSelectedReservationEdit = ViewFinder.findRequiredView(source, R.id.selected_reservation_tariff_edit, "field 'mSelectedReservationEdit'");
    target.mSelectedReservationInfo = ViewFinder.findRequiredViewAsType(source, R.id.selected_reservation_tariff_info, "field 'mSelectedReservationInfo'", AppCompatTextView.class);
    target.mSelectTariffTitle = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_list_title, "field 'mSelectTariffTitle'", AppCompatTextView.class);
    target.mDetailTariffTitle = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_title, "field 'mDetailTariffTitle'", AppCompatTextView.class);
    target.mDetailTariffText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_text, "field 'mDetailTariffText'", AppCompatTextView.class);
    // The additional minutes and the parking rows in the more info group follow the same
    // container, label, value pattern as the rows above.
    target.mMoreInfoSubscriptionAdditionalMinutes = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_additional_minutes, "field 'mMoreInfoSubscriptionAdditionalMinutes'");
    target.mMoreInfoSubscriptionAdditionalMinutesLabel = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_additional_minutes_label, "field 'mMoreInfoSubscriptionAdditionalMinutesLabel'", AppCompatTextView.class);
    target.mMoreInfoSubscriptionAdditionalMinutesValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_additional_minutes_value, "field 'mMoreInfoSubscriptionAdditionalMinutesValue'", AppCompatTextView.class);
    target.mMoreInfoEnjoyParking = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_enjoy_parking, "field 'mMoreInfoEnjoyParking'");
    target.mMoreInfoEnjoyParkingValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_enjoy_parking_value, "field 'mMoreInfoEnjoyParkingValue'", AppCompatTextView.class);
    // The parking tariff group uses ids without the fragment's usual prefix. Those ids still have
    // to exist somewhere under source.
    target.mParkingTariffCityLabel = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_city_label, "field 'mParkingTariffCityLabel'", AppCompatTextView.class);
    target.mParkingTariffLabel = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_label, "field 'mParkingTariffLabel'", AppCompatTextView.class);
    // A second RecyclerView, found here without any adapter being configured.
    target.mParkingTariffRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_recyclerView, "field 'mParkingTariffRecyclerView'", RecyclerView.class);
    target.mParkingTariffInfoLabel = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_info_label, "field 'mParkingTariffInfoLabel'", AppCompatTextView.class);
    target.mParkingTariffInfoLabelDesc = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_info_label_desc, "field 'mParkingTariffInfoLabelDesc'", AppCompatTextView.class);
    target.mParkingTariffZtlLabel = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_ztl_tariff_label, "field 'mParkingTariffZtlLabel'", AppCompatTextView.class);
    target.mParkingTariffZtlInfoLabel = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_ztl_tariff_info_label, "field 'mParkingTariffZtlInfoLabel'", AppCompatTextView.class);
    target.mParkingInfoZtlLabel = ViewFinder.findRequiredViewAsType(source, R.id.parking_tariff_info_ztl_label, "field 'mParkingInfoZtlLabel'", AppCompatTextView.class);
    // The class argument is BreakingNewsBanner from the app's own ui package. The layout must
    // declare that custom view under this id.
    target.mBreakingNewsBanner = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_breaking_news_banner, "field 'mBreakingNewsBanner'", BreakingNewsBanner.class);
    target.mDetailDivider = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_divider, "field 'mDetailDivider'");
    // The corporate call to action is requested as a LinearLayout, not as a button. Only the
    // container type is fixed here.
    target.mCorporateCta = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_corporate_cta, "field 'mCorporateCta'", LinearLayout.class);
    target.mLoginRegisterContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_login_register_container, "field 'mLoginRegisterContainer'", LinearLayout.class);
    target.mLoginRegisterBtn = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_login_register, "field 'mLoginRegisterBtn'", AppCompatButton.class);
    target.mContinueRegisterContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_continue_register_container, "field 'mContinueRegisterContainer'", LinearLayout.class);
    target.mContinueRegisterBtn = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_continue_register, "field 'mContinueRegisterBtn'", AppCompatButton.class);
    // Another RecyclerView under an unprefixed id. As with the other lists, only the view is
    // located.
    target.mFeeListView = ViewFinder.findRequiredViewAsType(source, R.id.fee_list_view, "field 'mFeeListView'", RecyclerView.class);
    // The company form container is bound as a FrameLayout. Nothing is attached to it here.
    target.mFragmentContainerCompanyForm = ViewFinder.findRequiredViewAsType(source, R.id.fragment_container_company_form, "field 'mFragmentContainerCompanyForm'", FrameLayout.class);
    // Unlike most labels in this binding, this one is requested as the framework TextView rather
    // than AppCompatTextView.
    target.mDiscountedRatesTitle = ViewFinder.findRequiredViewAsType(source, R.id.discounted_rates_title, "field 'mDiscountedRatesTitle'", TextView.class);
    // This is the last lookup. If any earlier lookup throws, the constructor stops there: fields
    // assigned before it keep their views, and fields after it keep whatever they held before.
    target.mCapTariffDescription = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_cap_tariff, "field 'mCapTariffDescription'", AppCompatTextView.class);
  }

  /**
   * Releases what the constructor set. It works only once per instance; a repeat call throws
   * instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target has been set to
    // null.
    VehicleDetailPanelFragment target = this.target;
    // this.target is null only after a completed unbind, so a second call always lands here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call on this instance is caught by the check
    // above.
    this.target = null;

    // Nulling each field drops the fragment's references to the bound views, so they are no longer
    // reachable through it. Fragment code that reads these fields after unbind gets null. The list
    // mirrors the constructor's assignments in the same order, so a field added there needs a
    // matching line here.
    target.mToolbar = null;
    target.mScrollView = null;
    target.mVehicleName = null;
    target.mVehiclePlate = null;
    target.mVehicleDistance = null;
    target.mVehicleFuelLevel = null;
    target.mVehicleAutonomyLevel = null;
    target.mVehicleSeat = null;
    target.mVehicleGearbox = null;
    target.mFuelLevelContainer = null;
    target.mVehicleSecondaryFuelLevel = null;
    target.mVehicleSecondaryFuelLevelLayout = null;
    target.mEnableRefueling = null;
    target.mRewardContainer = null;
    target.mRewardAmountText = null;
    target.mContinue = null;
    target.mCancel = null;
    target.mTariffLayout = null;
    target.mTariffDailyDurationContainer = null;
    target.mZtlParkingTariffContainer = null;
    target.mSelectedZtlParkingTariffContainer = null;
    target.mZtlParkingTariffCta = null;
    target.mInfoBottomContainer = null;
    target.mInfoBottomText = null;
    target.mTariffLayoutDailyDurationText = null;
    target.mBonusLayout = null;
    target.mBonusText = null;
    target.mAutonomyText = null;
    target.mAutonomyLayout = null;
    target.mXevCoverageAreaInfo = null;
    target.mLowAutonomyTitle = null;
    target.mLowAutonomyContent = null;
    target.mTariffContainer = null;
    target.mAlertImg = null;
    target.mPositionLayout = null;
    target.mAutonomyContentLayout = null;
    target.mVehicleImage = null;
    target.mVehicleImageCenter = null;
    target.mSelectedTariffImg = null;
    target.mSelectedTariffLabel = null;
    target.mSelectedTariffUnlockInfo = null;
    target.mMoreInfoContainer = null;
    target.mMoreInfo = null;
    target.mMoreInfoArrowImage = null;
    target.mMoreInfoPayment = null;
    target.mMoreInfoKmIncludedContainer = null;
    target.mMoreInfoKmMoreContainer = null;
    target.mMoreInfoKmIncludedValue = null;
    target.mMoreInfoVehicleUnlockFree = null;
    target.mMoreInfoKmMoreValue = null;
    target.mMoreInfoMinContainer = null;
    target.mMoreInfoMoreMinLabel = null;
    target.mMoreInfoMoreMinValue = null;
    target.mMoreInfoMaxTariffContainer = null;
    target.mMoreInfoMaxTariffTitle = null;
    target.mMoreInfoMaxTariffValue = null;
    target.mEditTariff = null;
    // Cleared under its field name, like every other entry, whatever class the constructor
    // requested for it.
    target.mViewSwitcher = null;
    target.mSelectedTariffConfirm = null;
    target.mLoginRegisterTariffContainer = null;
    target.mLoginRegisterTariffBtn = null;
    target.mContinueRegisterTariffContainer = null;
    target.mContinueRegisterTariffBtn = null;
    target.mTariffList = null;
    target.mBookingSubscriptionInfoContainer = null;
    target.mBookingSubscriptionInfoContainerText = null;
    target.mBookingNightInfoContainer = null;
    target.mBookingNightInfoContainerText = null;
    target.mSelectedReservationPromo = null;
    target.mSelectedReservationLabel = null;
    target.mSelectedReservationEdit = null;
    target.mSelectedReservationInfo = null;
    target.mSelectTariffTitle = null;
    target.mDetailTariffTitle = null;
    target.mDetailTariffText = null;
    target.mMoreInfoSubscriptionAdditionalMinutes = null;
    target.mMoreInfoSubscriptionAdditionalMinutesLabel = null;
    target.mMoreInfoSubscriptionAdditionalMinutesValue = null;
    target.mMoreInfoEnjoyParking = null;
    target.mMoreInfoEnjoyParkingValue = null;
    target.mParkingTariffCityLabel = null;
    target.mParkingTariffLabel = null;
    target.mParkingTariffRecyclerView = null;
    target.mParkingTariffInfoLabel = null;
    target.mParkingTariffInfoLabelDesc = null;
    target.mParkingTariffZtlLabel = null;
    target.mParkingTariffZtlInfoLabel = null;
    target.mParkingInfoZtlLabel = null;
    target.mBreakingNewsBanner = null;
    target.mDetailDivider = null;
    target.mCorporateCta = null;
    target.mLoginRegisterContainer = null;
    target.mLoginRegisterBtn = null;
    target.mContinueRegisterContainer = null;
    target.mContinueRegisterBtn = null;
    target.mFeeListView = null;
    target.mFragmentContainerCompanyForm = null;
    target.mDiscountedRatesTitle = null;
    // This is the last field cleared. The instance now holds no fragment and cannot bind again;
    // new bindings need a new instance made through the constructor.
    target.mCapTariffDescription = null;
  }
}
