/*
 * Fills a CarValetFragment's view fields from an inflated root and later releases them. The
 * constructor looks up each required id under the given source view and assigns the result to the
 * matching fragment field. unbind sets every one of those fields back to null. The target
 * reference is shared by both methods and marks whether the bindings are still live, so unbind can
 * succeed only once after construction. The constructor assigns the same 32 fields that unbind
 * clears, in the same order, so a field added to one list must also be added to the other.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class CarValetFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is non-null from construction until the first
     * unbind call and null afterwards.
     */
    private CarValetFragment target;

    /**
     * Marked for the UI thread because it reads views. Each lookup searches source's hierarchy for
     * the id and throws IllegalStateException if the id is absent, using the quoted field label in
     * the message. The AsType variants also throw when the found view is not an instance of the
     * given class. A layout that drops or retypes one of these ids therefore fails here rather
     * than later as a null or cast error.
     */
    @UiThread
    public CarValetFragment_ViewBinding(CarValetFragment target, View source) {
        // If any lookup below throws, the fields assigned before it remain set on the fragment.
        this.target = target;

        target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.fragment_car_valet_banner_title, "field 'mBannerTitle'", AppCompatTextView.class);
        // Views fetched with plain findRequiredView are typed only as View, so any widget class at
        // these ids passes. The AsType lookups require an AppCompatTextView, AppCompatButton or
        // RecyclerView, or a subclass, at their ids.
        target.mNoValetReservationCard = Utils.findRequiredView(source, R.id.activity_car_valet_card, "field 'mNoValetReservationCard'");
        target.mValetReservationRecapCard = Utils.findRequiredView(source, R.id.activity_car_valet_reservation_recap, "field 'mValetReservationRecapCard'");
        target.mBookNow = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_book_now, "field 'mBookNow'", AppCompatButton.class);
        target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_card_title, "field 'mCardTitle'", AppCompatTextView.class);
        target.mReservationState = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_state, "field 'mReservationState'", AppCompatTextView.class);
        target.mReservationCanceledInfo = Utils.findRequiredView(source, R.id.activity_car_valet_reservation_recap_state_canceled_info, "field 'mReservationCanceledInfo'");
        target.mReservationCanceledInfoDescription = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_state_canceled_info_description, "field 'mReservationCanceledInfoDescription'", AppCompatTextView.class);
        target.mReservationDateTime = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_box_date_time, "field 'mReservationDateTime'", AppCompatTextView.class);
        target.mReservationAddress = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_box_address, "field 'mReservationAddress'", AppCompatTextView.class);
        target.mReservationTariff = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_box_date_tariff, "field 'mReservationTariff'", AppCompatTextView.class);
        target.mReservationTariffInfo = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_box_date_tariff_infobox, "field 'mReservationTariffInfo'", AppCompatTextView.class);
        target.mReservationMoreInfoAction = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_box_date_showmore, "field 'mReservationMoreInfoAction'", AppCompatTextView.class);
        target.mReservationMoreInfoActionLine = Utils.findRequiredView(source, R.id.activity_car_valet_reservation_recap_box_date_showmore_belowline, "field 'mReservationMoreInfoActionLine'");
        target.mReservationMoreInfo = Utils.findRequiredView(source, R.id.activity_car_valet_reservation_recap_more_details, "field 'mReservationMoreInfo'");
        target.mReservationMoreInfoDescription = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_more_details_description, "field 'mReservationMoreInfoDescription'", AppCompatTextView.class);
        target.mReservationRecapCta = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_cta, "field 'mReservationRecapCta'", AppCompatButton.class);
        target.mReservationRecapiInfo = Utils.findRequiredView(source, R.id.activity_car_valet_reservation_recap_box_info, "field 'mReservationRecapiInfo'");
        target.mTariffPrice = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_tariff_price, "field 'mTariffPrice'", AppCompatTextView.class);
        target.mValetPrice = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_service_price, "field 'mValetPrice'", AppCompatTextView.class);
        target.mTariffDescription = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_tariff_label, "field 'mTariffDescription'", AppCompatTextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_total_price, "field 'mTotalPrice'", AppCompatTextView.class);
        target.mWarningPaymentMethod = Utils.findRequiredView(source, R.id.activity_car_valet_warning_payment_method, "field 'mWarningPaymentMethod'");
        target.mInfoDescription1 = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_info_description1, "field 'mInfoDescription1'", AppCompatTextView.class);
        target.mInfoDescription2 = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_info_description2, "field 'mInfoDescription2'", AppCompatTextView.class);
        target.mInfoDescription3 = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_info_description3, "field 'mInfoDescription3'", AppCompatTextView.class);
        target.mHeaderContainer = Utils.findRequiredView(source, R.id.activity_car_valet_header_container, "field 'mHeaderContainer'");
        target.mBoxInfoText = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_reservation_recap_box_info_text, "field 'mBoxInfoText'", AppCompatTextView.class);
        // The check is an instance cast, so any RecyclerView subclass at this id is accepted.
        target.mCarousel = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_carousel, "field 'mCarousel'", RecyclerView.class);
        target.mCarValetTitle = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_title, "field 'mCarValetTitle'", AppCompatTextView.class);
        target.mCarValetDescription = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_description, "field 'mCarValetDescription'", AppCompatTextView.class);
        target.mLinkTermsConditions = Utils.findRequiredViewAsType(source, R.id.activity_car_valet_t_c, "field 'mLinkTermsConditions'", AppCompatTextView.class);
    }

    /**
     * Releases the fragment's view references, and a second call throws because target is already
     * null.
     */
    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for the clearing below after this.target has
        // been nulled.
        CarValetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target before the fields means any later call sees null and throws, so each
        // binding releases at most once.
        this.target = null;

        // Clearing each field lets the views be garbage-collected while the fragment object itself
        // lives on. Fragment code that reads these fields after unbind gets null.
        target.mBannerTitle = null;
        target.mNoValetReservationCard = null;
        target.mValetReservationRecapCard = null;
        target.mBookNow = null;
        target.mCardTitle = null;
        target.mReservationState = null;
        target.mReservationCanceledInfo = null;
        target.mReservationCanceledInfoDescription = null;
        target.mReservationDateTime = null;
        target.mReservationAddress = null;
        target.mReservationTariff = null;
        target.mReservationTariffInfo = null;
        target.mReservationMoreInfoAction = null;
        target.mReservationMoreInfoActionLine = null;
        target.mReservationMoreInfo = null;
        target.mReservationMoreInfoDescription = null;
        target.mReservationRecapCta = null;
        target.mReservationRecapiInfo = null;
        target.mTariffPrice = null;
        target.mValetPrice = null;
        target.mTariffDescription = null;
        target.mTotalPrice = null;
        target.mWarningPaymentMethod = null;
        target.mInfoDescription1 = null;
        target.mInfoDescription2 = null;
        target.mInfoDescription3 = null;
        target.mHeaderContainer = null;
        target.mBoxInfoText = null;
        target.mCarousel = null;
        target.mCarValetTitle = null;
        target.mCarValetDescription = null;
        target.mLinkTermsConditions = null;
    }
}
