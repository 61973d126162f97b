/*
 * Runs the car valet screen, which has two modes: an intro card for users with no booking and a
 * recap card for an existing reservation. onCreateView binds the layout, loads the system settings
 * from the session and calls setupViews, which fills the intro mode: carousel, banner, book-now
 * button, terms link and payment warning. The base-class callbacks onPackagesLoaded,
 * onReservationChanged and onPackageSelected then fill in prices and switch to the recap card,
 * choosing the confirmed or cancelled layout from the reservation status string. The callbacks
 * read systemSettings, which is only assigned in onCreateView, so they depend on the view existing
 * first. onResume asks the listener to re-read the reservation, which presumably leads to those
 * callbacks firing.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.CmsStepCarouselAdapter;
import com.garsalio.enjoy.model.SystemSettings;
import com.garsalio.enjoy.service.cms.CarValetCarousel;
import com.garsalio.enjoy.service.cms.ValetResponse;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.FormatUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CarValetFragment extends CarValetBaseFragment {
    /**
     * Assigned in onCreateView just before setupViews. It supplies the hour, day and minute values
     * passed as format arguments to most texts on this screen.
     */
    private SystemSettings systemSettings;
    @BindView(R.id.activity_car_valet_card_title)
    AppCompatTextView mCardTitle;
    @BindView(R.id.activity_car_valet_card)
    View mNoValetReservationCard;
    @BindView(R.id.activity_car_valet_reservation_recap)
    View mValetReservationRecapCard;
    @BindView(R.id.fragment_car_valet_banner_title)
    AppCompatTextView mBannerTitle;
    @BindView(R.id.activity_car_valet_book_now)
    AppCompatButton mBookNow;
    @BindView(R.id.activity_car_valet_header_container)
    View mHeaderContainer;
    @BindView(R.id.activity_car_valet_carousel)
    RecyclerView mCarousel;
    @BindView(R.id.activity_car_valet_title)
    AppCompatTextView mCarValetTitle;
    @BindView(R.id.activity_car_valet_description)
    AppCompatTextView mCarValetDescription;
    @BindView(R.id.activity_car_valet_info_description1)
    AppCompatTextView mInfoDescription1;
    @BindView(R.id.activity_car_valet_info_description2)
    AppCompatTextView mInfoDescription2;
    @BindView(R.id.activity_car_valet_info_description3)
    AppCompatTextView mInfoDescription3;
    @BindView(R.id.activity_car_valet_reservation_recap_state)
    AppCompatTextView mReservationState;
    @BindView(R.id.activity_car_valet_reservation_recap_box_date_time)
    AppCompatTextView mReservationDateTime;
    @BindView(R.id.activity_car_valet_reservation_recap_box_address)
    AppCompatTextView mReservationAddress;
    @BindView(R.id.activity_car_valet_reservation_recap_box_date_tariff)
    AppCompatTextView mReservationTariff;
    @BindView(R.id.activity_car_valet_reservation_recap_service_price)
    AppCompatTextView mValetPrice;
    @BindView(R.id.activity_car_valet_reservation_recap_box_date_showmore)
    AppCompatTextView mReservationMoreInfoAction;
    @BindView(R.id.activity_car_valet_reservation_recap_box_date_showmore_belowline)
    View mReservationMoreInfoActionLine;
    @BindView(R.id.activity_car_valet_reservation_recap_more_details)
    View mReservationMoreInfo;
    @BindView(R.id.activity_car_valet_reservation_recap_cta)
    AppCompatButton mReservationRecapCta;
    @BindView(R.id.activity_car_valet_reservation_recap_more_details_description)
    AppCompatTextView mReservationMoreInfoDescription;
    @BindView(R.id.activity_car_valet_reservation_recap_box_info_text)
    AppCompatTextView mBoxInfoText;
    @BindView(R.id.activity_car_valet_reservation_recap_total_price)
    AppCompatTextView mTotalPrice;
    @BindView(R.id.activity_car_valet_warning_payment_method)
    View mWarningPaymentMethod;
    @BindView(R.id.activity_car_valet_t_c)
    AppCompatTextView mLinkTermsConditions;
    @BindView(R.id.activity_car_valet_reservation_recap_box_info)
    View mReservationRecapiInfo;
    @BindView(R.id.activity_car_valet_reservation_recap_state_canceled_info_description)
    AppCompatTextView mReservationCanceledInfoDescription;
    @BindView(R.id.activity_car_valet_reservation_recap_state_canceled_info)
    View mReservationCanceledInfo;
    @BindView(R.id.activity_car_valet_reservation_recap_tariff_price)
    AppCompatTextView mTariffPrice;
    @BindView(R.id.activity_car_valet_reservation_recap_tariff_label)
    AppCompatTextView mTariffDescription;
    @BindView(R.id.activity_car_valet_reservation_recap_box_date_tariff_infobox)
    AppCompatTextView mReservationTariffInfo;
    /**
     * Tracks whether the extra-details panel of a confirmed reservation is open.
     * onReservationChanged resets it to false whenever it hides the panel, so the arrow icon and
     * the visibility stay in step.
     */
    private boolean moreInfoExpanded = false;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are only usable between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Copied from the fragment arguments in onCreate. It defaults to false when no arguments were
     * set.
     */
    private boolean cmsTutorial;


    /**
     * Sets the no-reservation state: the header and intro card are shown and the recap card is
     * hidden. onReservationChanged later reverses this. The carousel is filled only when the
     * session holds valet CMS data with a carousel; otherwise its title and description keep
     * whatever the layout defines.
     */
    private void setupViews() {

        ValetResponse valetResponse = UserSessionManager.getSessionData().getValetCMSData();
        if(valetResponse!=null && valetResponse.getValetCarousel()!=null) {
            setupCarousel(valetResponse.getValetCarousel());
        }

        mHeaderContainer.setVisibility(View.VISIBLE);
        mCardTitle.setText(getMainActivity().getString(R.string.car_valet_hp_rent_car));
        // Argument order matters: reservation days first, then hours. The banner string resource
        // must take its two placeholders in that order.
        mBannerTitle.setText(String.format(Locale.ITALY, getMainActivity().getString(R.string.banner_card_valet_title), systemSettings.CAR_VALET_RESERVATION_TO_GIORNI, systemSettings.CAR_VALET_RESERVATION_FROM_ORE));
        mNoValetReservationCard.setVisibility(View.VISIBLE);
        mValetReservationRecapCard.setVisibility(View.GONE);
        mBookNow.setOnClickListener(v -> {
            Bundle bundle = new Bundle(1);
            // Passes the first package under this key. The receiving screen must read the same
            // key, and the rebook button in onReservationChanged builds an identical bundle.
            bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_MIN_TARIFF", getFirstPackage());
            if(getListener()!=null) {
                getListener().openReservation(bundle);
            }
        });
        String content =  getMainActivity().getString(R.string.carvalet_read_t_c);
        SpannableString spannableString = new SpannableString(content);
        // Underlines the whole text, from 0 to its length, so the label reads as a link. The whole
        // view is clickable, not just a span.
        spannableString.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mLinkTermsConditions.setText(spannableString);
        mLinkTermsConditions.setOnClickListener(v -> getMainActivity().openTermsAndConditions());

        // Warn when there is no active card or the default card is prepaid
        CardData cardData = UserSessionManager.getAppSession().getDefaultCard();
        // Shows the warning when the session has no active credit card flag, or when the default
        // card is prepaid. If the flag is set and there is no default card, the warning stays
        // hidden.
        if(!UserSessionManager.getAppSession().getActiveCreditCardFlag() || (cardData!=null && cardData.isPrepaid())) {
            mWarningPaymentMethod.setVisibility(View.VISIBLE);
        } else {
            mWarningPaymentMethod.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the CMS title and description and shows the step list as a horizontal, non-reversed
     * list. The adapter gets the step list exactly as the CMS object returns it.
     */
    private void setupCarousel(CarValetCarousel carValetCarousel) {

        mCarValetTitle.setText(carValetCarousel.getTitolo());
        mCarValetDescription.setText(carValetCarousel.getDescrizione());
        CmsStepCarouselAdapter cmsStepCarouselAdapter = new CmsStepCarouselAdapter(carValetCarousel.getStepList());
        // false means the RecyclerView may change its own size when the adapter content changes,
        // so it re-measures instead of assuming a fixed size.
        mCarousel.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getMainActivity(), RecyclerView.HORIZONTAL, false);
        mCarousel.setLayoutManager(linearLayoutManager);
        mCarousel.setAdapter(cmsStepCarouselAdapter);
    }

    /**
     * The flag goes into the arguments bundle rather than a field so it survives fragment
     * recreation; onCreate reads it back under the same key.
     */
    public static CarValetFragment newInstance(boolean cmsTutorial) {
        CarValetFragment fragment = new CarValetFragment();
        Bundle args = new Bundle();
        args.putBoolean("com.garsalio.enjoy.CMS_TUTORIAL", cmsTutorial);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onPackagesLoaded() {
        // The null check means a callback arriving while no activity is attached does nothing,
        // because every text here needs activity resources.
        if (getMainActivity() != null) {
            // The insurance price is formatted once with the euro unit and reused as the second
            // argument of all three info texts and of the no-penalty cancellation text.
            String timeCap = FormatUtils.formatWithUnit(getInsurancePrice(), getMainActivity().getString(R.string.euro));
            String text1 = String.format(Locale.ITALY, getMainActivity().getString(R.string.car_valet_hp_info_description1), systemSettings.CAR_VALET_FREE_CANCELLATION_ORE, timeCap);
            String text2 = String.format(Locale.ITALY, getMainActivity().getString(R.string.car_valet_hp_info_description2), systemSettings.CAR_VALET_THRESHOLD_NOLEGGIO_STANDARD_MINUTI, timeCap);
            String text3 = String.format(Locale.ITALY, getMainActivity().getString(R.string.car_valet_hp_info_description3), systemSettings.CAR_VALET_NO_SHOW_MINUTI, timeCap);
            mInfoDescription1.setText(text1);
            mInfoDescription2.setText(text2);
            mInfoDescription3.setText(text3);


            // Only the cancellation description is touched here. CLIENT and SYSTEM cancellations
            // share the no-penalty text built from the free-cancellation hours and timeCap. The
            // third status gets the voucher text. Any other status leaves the description
            // unchanged.
            if (getReservationData()!=null && getReservationData().getReservationStatus() != null) {
                if (getReservationData().getReservationStatus().equals("CANCELLED_BY_CLIENT") ||
                        getReservationData().getReservationStatus().equals("CANCELLED_BY_SYSTEM")) {
                    mReservationCanceledInfoDescription.setText(String.format(Locale.ITALY, getMainActivity().getString(R.string.carvalet_reservation_cancelled_nopenalty), systemSettings.CAR_VALET_FREE_CANCELLATION_ORE, timeCap));
                } else if (getReservationData().getReservationStatus().equals("CANCELLED_BY_ENI")) {
                    mReservationCanceledInfoDescription.setText(getMainActivity().getString(R.string.carvalet_reservation_cancelled_voucher));
                }
                // Checked after the status branch so an ineligible-vehicle reason always wins over
                // the status text, even if the status is not a cancellation.
                if (getReservationData().getReservationMotivation()!=null && getReservationData().getReservationMotivation().equals("VEHICLE_INELIGIBLE")) {
                    mReservationCanceledInfoDescription.setText(getMainActivity().getString(R.string.carvalet_reservation_cancelled_vehicle_ineligible));
                }
            }
        }
    }


    /**
     * Switches to recap mode for the reservation held by the base class. Header, intro card and
     * card title change whatever the status is. The recap card itself becomes visible only when a
     * status is present. The date, address, price and toggle listener below are set in both cases.
     */
    @Override
    public void onReservationChanged() {
        if(getListener()!=null) {
            // Tells the listener which city the reservation belongs to before the recap is
            // rendered.
            getListener().selectCity(getReservationData().getCityId());
        }
        mHeaderContainer.setVisibility(View.GONE);
        mNoValetReservationCard.setVisibility(View.GONE);
        mCardTitle.setText(getMainActivity().getString(R.string.car_valet_recap_box_title));
        String timeCap = FormatUtils.formatWithUnit(getInsurancePrice(), getMainActivity().getString(R.string.euro));

        if (getReservationData().getReservationStatus() != null) {
            mValetReservationRecapCard.setVisibility(View.VISIBLE);

            // A substring test: any status containing "CANCELLED" takes the cancelled layout.
            // Every other non-null status is rendered as confirmed.
            if (getReservationData().getReservationStatus().contains("CANCELLED")) {
                mReservationState.setText(getMainActivity().getString(R.string.carvalet_cancelled_state));
                mReservationState.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_red));
                mReservationTariffInfo.setVisibility(View.GONE);
                mReservationCanceledInfo.setVisibility(View.VISIBLE);
                mReservationRecapiInfo.setVisibility(View.GONE);


                if (getReservationData().getReservationStatus().equals("CANCELLED_BY_CLIENT") ||
                        getReservationData().getReservationStatus().equals("CANCELLED_BY_SYSTEM")) {
                    mReservationCanceledInfoDescription.setText(String.format(Locale.ITALY, getMainActivity().getString(R.string.carvalet_reservation_cancelled_nopenalty), systemSettings.CAR_VALET_FREE_CANCELLATION_ORE, timeCap));
                } else if (getReservationData().getReservationStatus().equals("CANCELLED_BY_ENI")) {
                    mReservationCanceledInfoDescription.setText(getMainActivity().getString(R.string.carvalet_reservation_cancelled_voucher));
                }
                if (getReservationData().getReservationMotivation()!=null && getReservationData().getReservationMotivation().equals("VEHICLE_INELIGIBLE")) {
                    mReservationCanceledInfoDescription.setText(getMainActivity().getString(R.string.carvalet_reservation_cancelled_vehicle_ineligible));
                }
                // A cancelled booking has no extra details, so the toggle, its underline and the
                // panel are all hidden.
                mReservationMoreInfoAction.setVisibility(View.GONE);
                mReservationMoreInfoActionLine.setVisibility(View.GONE);
                mReservationMoreInfo.setVisibility(View.GONE);
                // For a cancelled booking the main button becomes a rebook action that opens the
                // booking flow with the same minimum-tariff bundle as book-now.
                mReservationRecapCta.setText(getMainActivity().getString(R.string.carvalet_rebook));
                mReservationRecapCta.setOnClickListener(v -> {
                    Bundle bundle = new Bundle(1);
                    bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_MIN_TARIFF", getFirstPackage());
                    if(getListener()!=null) {
                        getListener().openReservation(bundle);
                    }
                });
            } else {
                // Confirmed layout: the info box, tariff info and details toggle are shown. The
                // details panel starts collapsed with a down arrow, matching moreInfoExpanded
                // being reset below.
                mBoxInfoText.setText(String.format(Locale.ITALY, getMainActivity().getString(R.string.carvalet_info_label_reservation_confirmed), systemSettings.CAR_VALET_FREE_CANCELLATION_ORE, timeCap));
                mReservationState.setText(getMainActivity().getString(R.string.carvalet_confirmed_state));
                mReservationState.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_green));
                mReservationTariffInfo.setVisibility(View.VISIBLE);
                mReservationCanceledInfo.setVisibility(View.GONE);
                mReservationRecapiInfo.setVisibility(View.VISIBLE);
                mReservationMoreInfoAction.setVisibility(View.VISIBLE);
                mReservationMoreInfoActionLine.setVisibility(View.VISIBLE);
                mReservationMoreInfo.setVisibility(View.GONE);
                mReservationMoreInfoAction.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_arrow_down_stroke), null);
                mReservationMoreInfoDescription.setText(String.format(Locale.ITALY, getMainActivity().getString(R.string.carvalet_more_info_recap_description), systemSettings.CAR_VALET_NO_SHOW_MINUTI));
                moreInfoExpanded = false;
                mReservationRecapCta.setText(getMainActivity().getString(R.string.car_valet_cancel));
                mReservationRecapCta.setOnClickListener(v -> {

                    String message = getMainActivity().getString(R.string.carvalet_cancel_dialog_label);
                    // The penalty wording, which includes the insurance price, is used only when
                    // CommonUtility.isWithinOneDay reports that the delivery time is within a day.
                    // Otherwise the plain cancel text is shown.
                    if(CommonUtility.isWithinOneDay(getReservationData().getDeliveryTime())) {
                        message = String.format(Locale.ITALY, getMainActivity().getString(R.string.carvalet_cancel_dialog_label_penalty), timeCap);
                    }
                    // getReservationData() is evaluated when the user confirms, not when the
                    // button is set up, so DELETE is sent with the reservation current at that
                    // moment.
                    MessageDialog.SingleButtonCallback callback = dialog -> {
                        if(getListener()!=null) {
                            getListener().updateReservation("DELETE", getReservationData());
                        }
                        return true;
                    };
                    // The confirm button runs the DELETE callback. The close button has no
                    // callback, so it only dismisses the dialog.
                    getMainActivity().showMessageDialog(R.drawable.ic_alert_2, getMainActivity().getString(R.string.carvalet_cancel_dialog_text),
                            message, getMainActivity().getString(R.string.confirm), callback,
                            getMainActivity().getString(R.string.close), null, false);
                });
            }
        }
        // Only the displayed day name depends on this locale. The parsing below always uses
        // Locale.ITALY.
        Locale itLocale = Locale.ITALY;
        // English day names when the app language is English
        if(CommonUtility.localeRequestCode()== 10001) {
            itLocale = Locale.ENGLISH;
        }
        DateFormat dateFormat = new SimpleDateFormat("EEE dd/MM/yyyy, HH:mm",itLocale);
        if(getReservationData().getDeliveryTime()!=null) {
            Date date = null;
            // The 'Z' is quoted, so it is matched as a literal character and no offset is read.
            // The parsed time uses the formatter's default time zone. For example, a value ending
            // in T09:30:00.000Z is shown as 09:30.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.ITALY);
            try {
                date = dateformat.parse(getReservationData().getDeliveryTime());
                if(date!=null) {
                    mReservationDateTime.setText(dateFormat.format(date));
                    mReservationDateTime.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mReservationAddress.setText(getReservationData().getAddress());
        // The valet price shown is the standard price alone. The tariff price is added only in the
        // total set by onPackageSelected.
        mValetPrice.setText(FormatUtils.formatWithUnit(getStandardPrice(), getMainActivity().getString(R.string.euro)));
        // A new toggle listener replaces the old one on every call. Each tap flips the panel's
        // visibility, the arrow icon and moreInfoExpanded together.
        mReservationMoreInfoAction.setOnClickListener(v -> {
            if (moreInfoExpanded) {
                mReservationMoreInfo.setVisibility(View.GONE);
                mReservationMoreInfoAction.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_arrow_down_stroke), null);
                moreInfoExpanded = false;
            } else {
                mReservationMoreInfo.setVisibility(View.VISIBLE);
                mReservationMoreInfoAction.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_arrow_up_stroke), null);
                moreInfoExpanded = true;
            }
        });
    }


    /**
     * Fills the tariff texts and prices from the selected package. If the description already
     * contains the tariff label text, it is used as is; otherwise it is wrapped in the label
     * format, so the label never appears twice.
     */
    @Override
    public void onPackageSelected() {
        if (getSelectedPackage().getDescription().contains(getString(R.string.carvalet_tariff_label_))) {
            mReservationTariff.setText(getSelectedPackage().getDescription());
            mTariffDescription.setText(getSelectedPackage().getDescription());
        } else {
            mReservationTariff.setText(getString(R.string.carvalet_tariff_label, getSelectedPackage().getDescription()));
            mTariffDescription.setText(getString(R.string.carvalet_tariff_label, getSelectedPackage().getDescription()));
        }
        mTariffPrice.setText(FormatUtils.formatWithUnit(getSelectedPackage().getUserCategoryPriceData().getTimeCAPPrice(), getMainActivity().getString(R.string.euro)));

        // The total is the package's time-cap price plus the standard price before formatting,
        // e.g. 5 + 10 is shown as 15 with the euro unit.
        mTotalPrice.setText(FormatUtils.formatWithUnit(getSelectedPackage().getUserCategoryPriceData().getTimeCAPPrice()+ getStandardPrice(),getString(R.string.euro)));

        String timeCap = FormatUtils.formatWithUnit(getInsurancePrice(), getMainActivity().getString(R.string.euro));
        // Repeats the status handling so these texts stay right when a package is selected after
        // the reservation has been rendered. Confirmed reservations also get their info box and
        // valet price refreshed.
        if (getReservationData().getReservationStatus() != null) {
            if (getReservationData().getReservationStatus().contains("CANCELLED")) {
                if (getReservationData().getReservationStatus().equals("CANCELLED_BY_CLIENT") ||
                        getReservationData().getReservationStatus().equals("CANCELLED_BY_SYSTEM")) {
                    mReservationCanceledInfoDescription.setText(String.format(Locale.ITALY, getMainActivity().getString(R.string.carvalet_reservation_cancelled_nopenalty), systemSettings.CAR_VALET_FREE_CANCELLATION_ORE, timeCap));
                } else if (getReservationData().getReservationStatus().equals("CANCELLED_BY_ENI")) {
                    mReservationCanceledInfoDescription.setText(getMainActivity().getString(R.string.carvalet_reservation_cancelled_voucher));
                }
            } else {
                mBoxInfoText.setText(String.format(Locale.ITALY, getMainActivity().getString(R.string.carvalet_info_label_reservation_confirmed), systemSettings.CAR_VALET_FREE_CANCELLATION_ORE, timeCap));
                mValetPrice.setText(FormatUtils.formatWithUnit(getStandardPrice(), getMainActivity().getString(R.string.euro)));
            }
        }

        // This sits outside the status check, so the ineligible-vehicle text is applied even when
        // the status is null.
        if (getReservationData().getReservationMotivation()!=null && getReservationData().getReservationMotivation().equals("VEHICLE_INELIGIBLE")) {
            mReservationCanceledInfoDescription.setText(getMainActivity().getString(R.string.carvalet_reservation_cancelled_vehicle_ineligible));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or a missing key both leave the flag false.
            cmsTutorial = getArguments().getBoolean("com.garsalio.enjoy.CMS_TUTORIAL", false);
        }
        // Without this call, onOptionsItemSelected would not be called for this fragment's menu
        // items.
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied by the inflater.
        View view = inflater.inflate(R.layout.fragment_car_valet, null);
        unbinder = ButterKnife.bind(this, view);
        // Must come before setupViews, because the banner text reads systemSettings.
        systemSettings = UserSessionManager.getSessionData().getSystemSettings();
        setupViews();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the ButterKnife bindings so the fields no longer point at the destroyed view.
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the FAQ item is handled, and it opens the FAQ for the "carValet" section. Returning
        // false for other items lets other handlers process them.
        if (item.getItemId() == R.id.activity_valet_faq) {
            getMainActivity().openFaq("carValet");
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a READ request with no reservation. It then selects a city using the
        // favourite parking id, but only when the user data, the favourite parking and its id are
        // all non-null.
        if(getListener()!=null) {
            getListener().updateReservation("READ", null);
            if(UserSessionManager.getSessionData().getUserData()!=null && UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking()!=null
                    && UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking().getParkingId()!=null)
                getListener().selectCity(UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking().getParkingId());
        }
    }
}
