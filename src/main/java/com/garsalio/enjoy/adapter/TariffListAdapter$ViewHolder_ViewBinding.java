/*
 * Connects each view field of a TariffListAdapter.ViewHolder to the view with the matching
 * resource id inside the item layout, and later clears those fields again. The constructor fills
 * all thirty-one fields once from the source view. It uses findRequiredView for fields typed as
 * plain View, and findRequiredViewAsType where the holder declares a narrower type such as
 * AppCompatTextView, AppCompatImageView or LinearLayout. unbind first clears the stored target,
 * then nulls every field in the same order the constructor set them, so the two lists stay in
 * step. A second unbind call fails instead of repeating the work.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class TariffListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled in; unbind sets it to null, and that null is what marks
     * the bindings as already cleared.
     */
    private TariffListAdapter.ViewHolder target;

    /**
     * Runs on the UI thread, as the annotation requires; source is the inflated item root, and
     * every id below is looked up within it.
     */
    @UiThread
    public TariffListAdapter$ViewHolder_ViewBinding(TariffListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The third argument is a text naming the holder field being filled, here
        // mMoreInfoContainer; plain View fields use the untyped lookup.
        target.mMoreInfoContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_container, "field 'mMoreInfoContainer'");
        target.mMoreInfoPayment = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_payment_container, "field 'mMoreInfoPayment'");
        target.mTariffDailyDurationContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_daily_duration_container, "field 'mTariffDailyDurationContainer'");
        // The typed lookup also takes the expected class, because the holder declares this field
        // as AppCompatTextView rather than View.
        target.mTariffLayoutDailyDurationText = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_daily_duration_value, "field 'mTariffLayoutDailyDurationText'", AppCompatTextView.class);
        target.mMoreInfoVehicleUnlockFree = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_unlock_free, "field 'mMoreInfoVehicleUnlockFree'");
        target.mMoreInfoKmIncludedContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_km_included, "field 'mMoreInfoKmIncludedContainer'");
        target.mMoreInfoKmIncludedValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_km_included_value, "field 'mMoreInfoKmIncludedValue'", AppCompatTextView.class);
        target.mMoreInfoKmMoreContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_km_more, "field 'mMoreInfoKmMoreContainer'");
        target.mMoreInfoKmMoreValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_km_more_value, "field 'mMoreInfoKmMoreValue'", AppCompatTextView.class);
        target.mMoreInfoMinContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_min, "field 'mMoreInfoMinContainer'");
        target.mMoreInfoMoreMinLabel = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_min_label, "field 'mMoreInfoMoreMinLabel'", AppCompatTextView.class);
        target.mMoreInfoMoreMinValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_min_value, "field 'mMoreInfoMoreMinValue'", AppCompatTextView.class);
        target.mMoreInfoMaxTariffContainer = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_max_tariff_container, "field 'mMoreInfoMaxTariffContainer'");
        target.mMoreInfoMaxTariffTitle = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_max_tariff_title, "field 'mMoreInfoMaxTariffTitle'", AppCompatTextView.class);
        target.mMoreInfoMaxTariffValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_max_tariff_container_value, "field 'mMoreInfoMaxTariffValue'", AppCompatTextView.class);
        // The tariff icon is the only image field, so it is the only lookup that passes
        // AppCompatImageView.class.
        target.mSelectedTariffImg = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_img, "field 'mSelectedTariffImg'", AppCompatImageView.class);
        target.mSelectedTariffLabel = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_label, "field 'mSelectedTariffLabel'", AppCompatTextView.class);
        target.mSelectedTariffUnlockInfo = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_unlock_info, "field 'mSelectedTariffUnlockInfo'", AppCompatTextView.class);
        // The card root, looked up by fragment_vehicle_detail_tariff_layout; the adapter uses it
        // for the selection stroke and the tap handler.
        target.mContainer = ViewFinder.findRequiredView(source, R.id.fragment_vehicle_detail_tariff_layout, "field 'mContainer'");
        target.mPrice = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_price, "field 'mPrice'", AppCompatTextView.class);
        target.mHasSubscription = ViewFinder.findRequiredView(source, R.id.selected_tariff_has_subscription, "field 'mHasSubscription'");
        target.mMoreInfoSubscriptionAdditionalMinutes = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_additional_minutes, "field 'mMoreInfoSubscriptionAdditionalMinutes'");
        target.mMoreInfoSubscriptionAdditionalMinutesLabel = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_additional_minutes_label, "field 'mMoreInfoSubscriptionAdditionalMinutesLabel'", AppCompatTextView.class);
        target.mMoreInfoSubscriptionAdditionalMinutesValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_additional_minutes_value, "field 'mMoreInfoSubscriptionAdditionalMinutesValue'", AppCompatTextView.class);
        target.mMoreInfoEnjoyParking = ViewFinder.findRequiredView(source, R.id.selected_tariff_more_info_enjoy_parking, "field 'mMoreInfoEnjoyParking'");
        target.mMoreInfoEnjoyParkingValue = ViewFinder.findRequiredViewAsType(source, R.id.selected_tariff_more_info_enjoy_parking_value, "field 'mMoreInfoEnjoyParkingValue'", AppCompatTextView.class);
        // The ZTL containers and the bottom info container are typed as LinearLayout in the
        // holder, so their lookups pass that class.
        target.mZtlParkingTariffContainer = ViewFinder.findRequiredViewAsType(source, R.id.ztl_parking_tariff_more_container, "field 'mZtlParkingTariffContainer'", LinearLayout.class);
        target.mZtlNotIncludedContainer = ViewFinder.findRequiredViewAsType(source, R.id.ztl_not_included_container, "field 'mZtlNotIncludedContainer'", LinearLayout.class);
        target.mZtlParkingTariffCta = ViewFinder.findRequiredViewAsType(source, R.id.ztl_parking_tariff_more_cta, "field 'mZtlParkingTariffCta'", AppCompatTextView.class);
        target.mInfoBottomContainer = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_info_bottom_container, "field 'mInfoBottomContainer'", LinearLayout.class);
        target.mInfoBottomText = ViewFinder.findRequiredViewAsType(source, R.id.fragment_vehicle_detail_tariff_info_bottom_text, "field 'mInfoBottomText'", AppCompatTextView.class);
    }

    /**
     * CallSuper requires any override to call this method, so the fields still get released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below still
        // reaches the holder.
        TariffListAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws IllegalStateException, so double
        // unbinding shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the layout's views once the bindings
        // are cleared.
        target.mMoreInfoContainer = null;
        target.mMoreInfoPayment = null;
        target.mTariffDailyDurationContainer = null;
        target.mTariffLayoutDailyDurationText = null;
        target.mMoreInfoVehicleUnlockFree = null;
        target.mMoreInfoKmIncludedContainer = null;
        target.mMoreInfoKmIncludedValue = null;
        target.mMoreInfoKmMoreContainer = null;
        target.mMoreInfoKmMoreValue = null;
        target.mMoreInfoMinContainer = null;
        target.mMoreInfoMoreMinLabel = null;
        target.mMoreInfoMoreMinValue = null;
        target.mMoreInfoMaxTariffContainer = null;
        target.mMoreInfoMaxTariffTitle = null;
        target.mMoreInfoMaxTariffValue = null;
        target.mSelectedTariffImg = null;
        target.mSelectedTariffLabel = null;
        target.mSelectedTariffUnlockInfo = null;
        target.mContainer = null;
        target.mPrice = null;
        target.mHasSubscription = null;
        target.mMoreInfoSubscriptionAdditionalMinutes = null;
        target.mMoreInfoSubscriptionAdditionalMinutesLabel = null;
        target.mMoreInfoSubscriptionAdditionalMinutesValue = null;
        target.mMoreInfoEnjoyParking = null;
        target.mMoreInfoEnjoyParkingValue = null;
        target.mZtlParkingTariffContainer = null;
        target.mZtlNotIncludedContainer = null;
        target.mZtlParkingTariffCta = null;
        target.mInfoBottomContainer = null;
        target.mInfoBottomText = null;
    }
}
