/*
 * Collects the second step of a car valet reservation, which is the city, the pickup address and
 * the tariff, and then submits the reservation. The draft ValetReservationData and an optional
 * selected PackageItem arrive in the Intent extras. restoreState hands them to setupForm, which
 * picks the default city and starts the POI proposal and tariff plan requests; their listeners
 * build the suggestion and tariff lists. An address is confirmed through autocomplete callbacks, a
 * POI pick or reverse geocoding, and most of these paths end in a pickup-point check that stores
 * coordinates only when the server authorizes them. updateActionState runs after each change and
 * enables Continue once the draft's step-2 fields and a tariff are set; Continue sends a CREATE
 * request.
 */
package com.garsalio.enjoy.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.CarValetAdapter;
import com.garsalio.enjoy.adapter.CarValetPoiAdapter;
import com.garsalio.enjoy.adapter.CarValetTariffAdapter;
import com.garsalio.enjoy.api.PositionToAddressTask;
import com.garsalio.enjoy.api.model.ReferenceDetail;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceRequest;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceResponse;
import com.garsalio.enjoy.service.message.CheckValetPickUpPointServiceRequest;
import com.garsalio.enjoy.service.message.CheckValetPickUpPointServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceResponse;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.CarValetReservationsRequestBody;
import com.garsalio.enjoy.service.reservation.model.CheckValetPickUpPointRequestBody;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.RetrieveProposalPoisRequestBody;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanRequestBody;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.ui.CustomAutocompleteTextView;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.BaseLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

/**
 * Car valet on demand, step 2, data collection
 */

@Instrumented
public class CarValetStep2Activity extends LocationAwareActivity implements CustomAutocompleteTextView.AutocompleteListener, PositionToAddressTask.PositionToAddressListener {

    @BindView(R.id.address)
    CustomAutocompleteTextView mAddress;
    @BindView(R.id.address_error)
    AppCompatTextView mAddressError;
    @BindView(R.id.address_info)
    AppCompatTextView mAddressInfo;
    @BindView(R.id.city)
    AppCompatTextView mCity;
    @BindView(R.id.city_list)
    RecyclerView mCityView;
    @BindView(R.id.continue_btn)
    AppCompatButton mContinue;
    @BindView(R.id.poi_list)
    RecyclerView mPoiAddressView;

    @BindView(R.id.recap_date)
    AppCompatTextView mRecapDate;
    @BindView(R.id.recap_address)
    AppCompatTextView mRecapAddress;
    @BindView(R.id.recap_tariff)
    AppCompatTextView mRecapTariff;
    @BindView(R.id.recap_tariff_container)
    View mRecapTariffContainer;

    @BindView(R.id.tariff)
    AutofitTextView mTariff;
    @BindView(R.id.tariff_info)
    AppCompatTextView mTariffInfo;
    @BindView(R.id.tariff_list)
    RecyclerView mTariffView;

    @BindView(R.id.total)
    AppCompatTextView mTotal;

    /**
     * Draft reservation shared by every step of the flow. It is changed in place here and passed
     * on in the bundles for the next or previous step. Only restoreState assigns it, and the
     * methods below use it without a null check, so the launching Intent must carry it.
     */
    private ValetReservationData reservationData;

    /**
     * Maps each active city name to its parking ID. setupForm rebuilds it and the city adapter
     * reads it. It is a raw map, so values are cast to Integer when read.
     */
    private HashMap cityParkingIds;
    /**
     * Name shown in mCity. It stays null until the default parking matches a city or the user
     * picks one.
     */
    private String selectedCity;
    /**
     * Parking ID of the chosen city, sent by the tariff, POI and pickup-point requests. It is 0
     * until a city is chosen.
     */
    private int parkingId;
    /**
     * Chosen tariff package. While it is null the total is not written and Continue stays
     * disabled.
     */
    private PackageItem selectedTariff;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_valet_step2);
        // Views must be bound before restoreState, because setupForm and updateActionState write
        // to them.
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);
        restoreState(getIntent().getExtras());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back one step and keeps the flow. Any other item, such as the close
        // entry of the inflated menu, ends the whole flow. True is always returned, so the event
        // is consumed here.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        } else {
            Bundle bundle = new Bundle(1);
            bundle.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
            closeFlow();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the total and the Continue state each time the screen comes back to the
        // front.
        updateActionState();
    }

    private void updateActionState() {

        if(selectedTariff != null) {
            // Total is the tariff's time-cap price plus its valet price, printed with two decimals
            // in the Italian format; for example 19.9 + 5.0 gives "24,90€". This method never
            // resets the total; the city handler puts back the empty label.
            mTotal.setText(String.format(Locale.ITALY, "%.2f€", selectedTariff.getUserCategoryPriceData().getTimeCAPPrice().doubleValue() + selectedTariff.getCarValetPrice().doubleValue()));
            mTotal.setTextColor(ContextCompat.getColor(this, R.color.font_black));
        }

        if (reservationData.hasStep2Fields() && selectedTariff != null) {
            // The click listener is attached only when the step is complete. setEnabled on the
            // next line decides whether a click can reach it.
            mContinue.setOnClickListener((View v) -> submitReservation());
        }
        mContinue.setEnabled(reservationData.hasStep2Fields() && selectedTariff != null); // block the button until the step fields and a tariff are set
    }

    /**
     * Reads the draft and the optional tariff under the same keys that are used when bundling for
     * the next or previous step. Without the reservation key nothing is restored and the form is
     * not set up.
     */
    private void restoreState(Bundle data) {
        if (data != null) {
            if (data.containsKey("com.garsalio.enjoy.CAR_VALET_RESERVATION")) {
                reservationData = (ValetReservationData) data.getSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION");
                selectedTariff = (PackageItem) data.getSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF");
                // The Continue state is refreshed before setupForm, so a restored tariff shows its
                // total straight away.
                updateActionState();
                setupForm();
            }
        }
    }

    /**
     * Turns three server error codes into dialogs; any other code gets only the base listener's
     * handling. For the first two codes the positive button returns to the previous step with the
     * current draft and tariff so they can be edited, and the negative button closes the flow. The
     * third code chooses its text and action from whether the session allows only prepaid cards.
     */
    private void handleReservationError(String errorCode) {
        if (errorCode.equals("RMI-REQ-401")) {
            String title = getString(R.string.carvalet_oot_error_title);
            String description = getString(R.string.carvalet_oot_error_description);
            String positiveCta = getString(R.string.carvalet_edit_time);
            String negativeCta = getString(R.string.car_valet_cancel);
            showMessageDialog(R.drawable.ic_alert_2, title, description, positiveCta, (MessageDialog dialog) -> {
                Bundle bundle = new Bundle(2);
                bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION", reservationData);
                bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", selectedTariff);
                goToPreviousStep(bundle);
                return true;
            }, negativeCta, (MessageDialog dialog) -> {
                Bundle bundle = new Bundle(1);
                bundle.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
                closeFlow();
                return true;
            }, false);
        } else if (errorCode.equals("RMI-REQ-402")) {
            String title = getString(R.string.carvalet_cap_error_title);
            String description = getString(R.string.carvalet_cap_error_description);
            String positiveCta = getString(R.string.carvalet_edit_data);
            String negativeCta = getString(R.string.car_valet_cancel);
            showMessageDialog(R.drawable.ic_alert_2, title, description, positiveCta, (MessageDialog dialog) -> {
                Bundle bundle = new Bundle(2);
                bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION", reservationData);
                bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", selectedTariff);
                goToPreviousStep(bundle);
                return true;
            }, negativeCta, (MessageDialog dialog) -> {
                Bundle bundle = new Bundle(1);
                bundle.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);
                closeFlow();
                return true;
            }, false);
        } else if (errorCode.equals("RMI-REQ-405")) {
            // Computed once and captured by the button lambda, so the action matches the text the
            // dialog shows.
            boolean isOnlyPrepaidAllowedForUser = UserSessionManager.getAppSession().hasOnlyPrepaidCards();
            String negativeCta = getString(R.string.close);
            String title;
            String description;
            String positiveCta;
            if (isOnlyPrepaidAllowedForUser) {
                title = getString(R.string.carvalet_prepaid_method_only_error_title);
                description = getString(R.string.carvalet_prepaid_method_only_error_description);
                positiveCta = getString(R.string.carvalet_prepaid_method_only_error_cta);
            } else {
                title = getString(R.string.carvalet_prepaid_method_default_error_title);
                description = getString(R.string.carvalet_prepaid_method_default_error_description);
                positiveCta = getString(R.string.carvalet_prepaid_method_default_error_cta);
            }
            showMessageDialog(R.drawable.ic_alert_circle_red, title, description, positiveCta, (MessageDialog dialog) -> {
                if (isOnlyPrepaidAllowedForUser) {
                    openPrepaidCardPayment();
                } else {
                    openPaymentMethodList();
                }
                return true;
            }, negativeCta, (MessageDialog dialog) -> true, false);
        }
    }

    /**
     * Static so that listeners and other callers can use it with any view. The keyboard is hidden
     * through that view's window token.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Asks the server whether the coordinates are a valid pickup point for the current parkingId.
     * The listener keeps the coordinates, and they are written to the draft only if the reply
     * authorizes them.
     */
    private void checkPickUpPoint(float latitude, float longitude) {
        CheckValetPickUpPointServiceRequest request = new CheckValetPickUpPointServiceRequest();
        CheckValetPickUpPointRequestBody body = new CheckValetPickUpPointRequestBody();
        body.setParkingId(parkingId);
        body.setLatitude(latitude);
        body.setLongitude(longitude);
        request.setPayload(body);
        serviceRequester.executeCheckValetPickupRequest(request, new PickUpPointListener(latitude, longitude));
    }

    private void setupForm() {
        // Every dropdown list starts hidden, and the click handlers open them one at a time.
        mCityView.setVisibility(View.GONE);
        mTariffView.setVisibility(View.GONE);
        mPoiAddressView.setVisibility(View.GONE);

        // The recap date is formatted in English when localeRequestCode returns 10001 and in
        // Italian for any other value.
        Locale locale = CommonUtility.localeRequestCode() == 10001 ? Locale.ENGLISH : Locale.ITALY;
        DateFormat dateFormatter = new SimpleDateFormat("EEE dd/MM/yyyy, HH:mm", locale);

        mCityView.setVisibility(View.GONE);

        if(reservationData.getDeliveryTime() != null) {

            // Parses the stored delivery time, which uses a pattern with literal T and Z
            // separators and milliseconds. If parsing fails the exception is printed and
            // mRecapDate is left unchanged.
            DateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",  Locale.ITALY);
            Date formattedDate = null;
            try {
                formattedDate = dateParser.parse(reservationData.getDeliveryTime());
                if(formattedDate != null) {
                    mRecapDate.setText(dateFormatter.format(formattedDate));
                    mRecapDate.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        mAddressInfo.setText(Html.fromHtml(getString(R.string.carvalet_step2_grey_label),
                Html.FROM_HTML_MODE_LEGACY),
                TextView.BufferType.SPANNABLE);

        // Choose the default parking
        int defaultParkingId = 0;
        if(UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking() != null
                && UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking().getParkingId() != null) {
            defaultParkingId = UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking().getParkingId();
        }
        if(reservationData.getCityId() != null) defaultParkingId = reservationData.getCityId();

        ArrayList<String> cityList = new ArrayList<>();
        cityParkingIds = new HashMap<>();

        // Every active city is listed, but the address field is wired and requests are sent only
        // for the city whose parking ID equals the default. If no city matches, the address field
        // gets none of these listeners until a city is picked.
        for (SystemActiveCityData activeCity : UserSessionManager.getSessionData().getActiveCityList()) {
            cityList.add(activeCity.getName());
            cityParkingIds.put(activeCity.getName(), activeCity.getParkingID());
            if(activeCity.getParkingID() == defaultParkingId) {
                selectedCity = activeCity.getName();
                parkingId = defaultParkingId;
                reservationData.setCityId(parkingId);
                // The POI and tariff requests run asynchronously; their listeners later call
                // showPoiSuggestions and setupTariffList.
                requestPoiProposals(parkingId);
                requestTariffPlan();
                mAddress.setEnabled(true);
                mAddress.setCityName(selectedCity);
                mAddress.setGooglePlaceAutocompleteListener(CarValetStep2Activity.this);
                // The Done key hides the keyboard and consumes the action; other actions fall
                // through.
                mAddress.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        CarValetStep2Activity.hideKeyboard(CarValetStep2Activity.this, mAddress);
                        return true;
                    }
                    return false;
                });

                // When the address field gains focus the city and tariff lists are hidden; when it
                // loses focus the keyboard is hidden.
                mAddress.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                    if (hasFocus) {
                        mCityView.setVisibility(View.GONE);
                        mTariffView.setVisibility(View.GONE);
                    } else {
                        CarValetStep2Activity.hideKeyboard(CarValetStep2Activity.this, v);
                    }
                });
                // A saved address is restored before the TextWatcher below is added. Restoring the
                // text therefore does not trigger resetAddress.
                if(reservationData.getAddress() != null) {
                    mAddress.setText(reservationData.getAddress());
                    mRecapAddress.setText(reservationData.getAddress());
                    mRecapAddress.setVisibility(View.VISIBLE);
                    mAddress.dismissDropDown();
                }

                // From now on any edit clears the stored address through resetAddress and
                // re-evaluates Continue. The address must then be confirmed again by a suggestion,
                // POI or geocode path.
                mAddress.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        reservationData.resetAddress();
                        updateActionState();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                if(selectedTariff != null) {
                    // If the description already contains the label resource text it is shown as
                    // is; otherwise it is wrapped in the carvalet_tariff_label format.
                    if(selectedTariff.getDescription().contains(getString(R.string.carvalet_tariff_label_))) {
                        mTariff.setText(selectedTariff.getDescription());
                    } else {
                        mTariff.setText(getString(R.string.carvalet_tariff_label, selectedTariff.getDescription()));
                    }
                    mTariffInfo.setText(Html.fromHtml(selectedTariff.getTariffLabel(), Html.FROM_HTML_MODE_LEGACY));
                    mTariffInfo.setVisibility(View.VISIBLE);
                }
            }
        }
        // The city list is built even when no city matched the default, so the user can still pick
        // one.
        setupCityList(cityList);
    }

    /**
     * Fills the city dropdown. Picking a city that is in cityParkingIds switches parkingId, clears
     * the address, tariff, recaps and total, and requests new POIs and tariffs. A name missing
     * from the map only updates the label.
     */
    private void setupCityList(ArrayList<String> cityList) {
        if(selectedCity != null) {
            mCity.setText(selectedCity);
            mCity.setTextColor(ContextCompat.getColor(this, R.color.font_black));
        }
        mCityView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCityView.setLayoutManager(llm);
        CarValetAdapter adapter = new CarValetAdapter(cityList, (String city) -> {
            selectedCity = city;
            if(cityParkingIds != null && cityParkingIds.containsKey(city)) {
                parkingId = (Integer)cityParkingIds.get(selectedCity);

                reservationData.setCityId(parkingId);
                // Clearing the text also fires the TextWatcher when setupForm added one, which
                // resets the address again and refreshes Continue.
                mAddress.setText("");
                mAddress.setError(false);
                mAddressError.setVisibility(View.GONE);
                reservationData.resetAddress();

                mRecapAddress.setText("");
                mRecapAddress.setVisibility(View.GONE);

                reservationData.resetTariff();
                // The tariff is cleared because tariffs are requested per city, so the previous
                // city's choice no longer applies.
                selectedTariff = null;

                mRecapTariff.setText("");
                mRecapTariffContainer.setVisibility(View.GONE);

                mTariff.setText(getString(R.string.carvalet_select_option));
                mTariff.setTextColor(ContextCompat.getColor(this, R.color.font_hint));
                mTariffView.setVisibility(View.GONE);

                mTotal.setText(getString(R.string.carvalet_empty_total));
                mTotal.setTextColor(ContextCompat.getColor(this, R.color.font_hint));

                // Called after the tariff is cleared, so Continue becomes disabled.
                updateActionState();
                mAddress.setEnabled(true);

                mAddress.setCityName(selectedCity);
                mAddress.setGooglePlaceAutocompleteListener(CarValetStep2Activity.this);
                requestPoiProposals(parkingId);
                requestTariffPlan();
            }
            mCity.setText(selectedCity);
            mCity.setTextColor(ContextCompat.getColor(this, R.color.font_black));
            mCityView.setVisibility(View.GONE);
        });
        mCityView.setAdapter(adapter);

        // Toggles the city list and closes the tariff list, the POI list and the autocomplete
        // dropdown, so only one list is open at a time.
        mCity.setOnClickListener(v -> {
            mCityView.setVisibility(mCityView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mTariffView.setVisibility(View.GONE);
            mPoiAddressView.setVisibility(View.GONE);
            mAddress.dismissDropDown();
            mAddress.clearFocus();
        });
    }

    /**
     * Keeps the first package for each user-category position and drops later ones, keeping list
     * order. Positions [1, 2, 1, 3] keep the first, second and fourth items.
     */
    private List uniqueTariffs(List<PackageItem> list) {
        List uniqueElements = new ArrayList();
        HashMap categories = new HashMap<>();
        for (PackageItem item: list) {
            if(!categories.containsKey(item.getUserCategoryPriceData().getPosition())) {
                categories.put(item.getUserCategoryPriceData().getPosition(), item);
                uniqueElements.add(item);
            }
        }
        return uniqueElements;
    }

    /**
     * Builds the tariff dropdown, handles a pick and restores a previous choice. A pick stores the
     * tariff ID in the draft, fills the label, the info text and the recap, and refreshes
     * Continue.
     */
    private void setupTariffList(List<PackageItem> items) {

        CarValetTariffAdapter adapter = new CarValetTariffAdapter(items, tariff -> {
            selectedTariff = tariff;

            mTariff.setTextColor(ContextCompat.getColor(this, R.color.font_black));
            if(selectedTariff.getUserCategoryPriceData() != null) {
                String name = selectedTariff.getDescription();
                // intValue truncates, so a time-cap price of 19.9 shows as "19€". The label reads
                // as name/price (km text).
                String monthlyPrice = String.format(Locale.ITALY, "%d€", selectedTariff.getUserCategoryPriceData().getTimeCAPPrice().intValue());

                String durationFormat = getString(R.string.carvalet_km_included);
                String duration = String.format(Locale.ITALY, durationFormat, selectedTariff.getUserCategoryPriceData().getThresholdKm());
                mTariff.setText(name + "/" + monthlyPrice + " (" + duration + ")");
            }

            mTariffView.setVisibility(View.GONE);

            mTariffInfo.setText(Html.fromHtml(selectedTariff.getTariffLabel(), Html.FROM_HTML_MODE_LEGACY));
            mTariffInfo.setVisibility(View.VISIBLE);

            reservationData.setTariffId(selectedTariff.getTariffId());

            if(selectedTariff.getDescription().contains(getString(R.string.carvalet_tariff_label_))) {
                mRecapTariff.setText(selectedTariff.getDescription());
            } else {
                mRecapTariff.setText(getString(R.string.carvalet_tariff_label, selectedTariff.getDescription()));
            }
            mRecapTariffContainer.setVisibility(View.VISIBLE);
            updateActionState();
        });
        mTariffView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mTariffView.setLayoutManager(llm);
        mTariffView.setAdapter(adapter);

        // Toggles the tariff list and closes the other lists and the autocomplete dropdown.
        mTariff.setOnClickListener(v -> {
            mTariffView.setVisibility(mTariffView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mCityView.setVisibility(View.GONE);
            mPoiAddressView.setVisibility(View.GONE);
            mAddress.dismissDropDown();
            mAddress.clearFocus();
        });

        // Without a tariff from the Intent, the package whose ID equals the draft's tariff ID is
        // selected. If several match, the last one wins.
        if(selectedTariff == null) {
            for (PackageItem item : items) {
                if(reservationData.getTariffId() != null && item.getTariffId().equals(reservationData.getTariffId())) {
                    selectedTariff = item;
                }
            }
        }

        // Applies the same display steps as a user pick, so a restored tariff looks the same as a
        // chosen one.
        if(selectedTariff != null) {
            mTariff.setTextColor(ContextCompat.getColor(this, R.color.font_black));
            if(selectedTariff.getUserCategoryPriceData() != null) {
                String name = selectedTariff.getDescription();
                String monthlyPrice = String.format(Locale.ITALY, "%d€", selectedTariff.getUserCategoryPriceData().getTimeCAPPrice().intValue());

                String durationFormat = getString(R.string.carvalet_km_included);
                String duration = String.format(Locale.ITALY, durationFormat, selectedTariff.getUserCategoryPriceData().getThresholdKm());
                mTariff.setText(name + "/" + monthlyPrice + " (" + duration + ")");
            }

            mTariffView.setVisibility(View.GONE);

            mTariffInfo.setText(Html.fromHtml(selectedTariff.getTariffLabel(), Html.FROM_HTML_MODE_LEGACY));
            mTariffInfo.setVisibility(View.VISIBLE);

            reservationData.setTariffId(selectedTariff.getTariffId());

            if(selectedTariff.getDescription().contains(getString(R.string.carvalet_tariff_label_))) {
                mRecapTariff.setText(selectedTariff.getDescription());
            } else {
                mRecapTariff.setText(getString(R.string.carvalet_tariff_label, selectedTariff.getDescription()));
            }
            mRecapTariffContainer.setVisibility(View.VISIBLE);
            updateActionState();
        } else {
            // With nothing selected, the first package's label is shown as general tariff
            // information.
            if (items.size() > 0) {
                mTariffInfo.setText(Html.fromHtml(items.get(0).getTariffLabel(), Html.FROM_HTML_MODE_LEGACY));
                mTariffInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the current parkingId field, so it must be set before this call. The language code
     * comes from CommonUtility.
     */
    private void requestTariffPlan() {
        ValetTariffPlanServiceRequest request = new ValetTariffPlanServiceRequest();
        ValetTariffPlanRequestBody body = new ValetTariffPlanRequestBody();
        body.setLanguageID(CommonUtility.localeRequestCode());
        body.setCityId(parkingId);
        request.setPayload(body);
        serviceRequester.executeCarValetTariffPlanRequest(request, new CarValetStep2Activity.TariffPlanListener());
    }

    /**
     * Clears the reservation status, then sends the whole draft with the CREATE operation.
     * ReservationListener handles the reply.
     */
    private void submitReservation() {
        reservationData.setReservationStatus(null);
        CarValetReservationsServiceRequest request = new CarValetReservationsServiceRequest();
        CarValetReservationsRequestBody body = new CarValetReservationsRequestBody();
        body.setOperation("CREATE");
        body.setValetReservationData(reservationData);
        request.setPayload(body);
        serviceRequester.executeCarValetReservationHistoryRequest(request, new CarValetStep2Activity.ReservationListener());
    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED.
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Builds the address suggestions. A "your position" entry comes first when a last user
     * location is known, and it is marked with type ID 999. POIs follow when one of their
     * attributes is named valet with the value "true".
     */
    private void showPoiSuggestions(List<ReservationPoiData> poiList) {

        ArrayList<ReservationPoiData> searchableList = new ArrayList<>();

        LatLng userPosition = UserSessionManager.getSessionData().getLastUserLocation();
        if(userPosition != null) {
            ReservationPoiData poi = new ReservationPoiData();
            poi.setPoiTypeId(999);
            poi.setName(getString(R.string.your_position));
            poi.setLatitude(userPosition.latitude);
            poi.setLongitude(userPosition.longitude);
            searchableList.add(poi);
        }

        if(poiList != null) {
            for (ReservationPoiData poi: poiList) {
                if(poi.getAttributes() != null) {
                    for(ReservationPoiAttributeData attribute : poi.getAttributes()) {
                        if(attribute.getName() != null && attribute.getName().equals("valet") && attribute.getValue() != null && attribute.getValue().equals("true")) {
                            searchableList.add(poi);
                        }
                    }
                }
            }
        }

        // The adapter is created only when there is at least one suggestion. The click listener
        // below still checks the list size.
        if(searchableList.size() > 0) {
            CarValetPoiAdapter adapter = new CarValetPoiAdapter(searchableList, (ReservationPoiData poi) -> {
                // The text is set first because the TextWatcher's resetAddress clears the stored
                // address and coordinates. The coordinates are written after it so they survive.
                mAddress.setText(poi.getName());
                mAddress.clearFocus();
                mPoiAddressView.setVisibility(View.GONE);
                mAddress.setError(false);
                mAddressError.setVisibility(View.GONE);
                reservationData.setLatitude((float) poi.getLatitude());
                reservationData.setLongitude((float) poi.getLongitude());
                // The position entry has no street address, so it is reverse geocoded and the
                // result arrives in onPositionAddressFound. A named POI uses its name as the
                // address directly and skips the pickup-point check.
                if((int)poi.getPoiTypeId() == 999) {
                    reverseGeocode(poi.getLatitude(), poi.getLongitude());
                } else {
                    reservationData.setAddress(poi.getName());
                    mRecapAddress.setText(poi.getName());
                    mRecapAddress.setVisibility(View.VISIBLE);
                    updateActionState();
                }
            });
            mPoiAddressView.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mPoiAddressView.setLayoutManager(llm);
            mPoiAddressView.setAdapter(adapter);
        }

        // A click opens the suggestion list when it exists and is closed. Otherwise the field
        // takes focus and the keyboard is shown for typing. Focus is cleared while the list is
        // open.
        mAddress.setOnClickListener((View v) -> {
            if(searchableList.size() > 0 && mPoiAddressView.getVisibility() != View.VISIBLE) {
                mPoiAddressView.setVisibility(View.VISIBLE);
                mAddress.setFocusable(true);
                v.setFocusableInTouchMode(true);
            } else {
                mAddress.setFocusable(true);
                v.setFocusableInTouchMode(true);
                mAddress.requestFocus();
                showKeyboard(this, mAddress);
                mPoiAddressView.setVisibility(View.GONE);
            }
            mTariffView.setVisibility(View.GONE);
            mCityView.setVisibility(View.GONE);
            mAddress.dismissDropDown();
            if (mPoiAddressView.getVisibility() == View.VISIBLE) {
                mAddress.clearFocus();
            }
        });
    }

    @Override
    public void onPredictionsStarted() {
        // The POI list is hidden so it does not overlap the autocomplete predictions.
        mPoiAddressView.setVisibility(View.GONE);
    }

    @Override
    public void onQueryEmpty(boolean hasError) {
        // The error flag comes from the callback, and the error text is always hidden here.
        mAddress.setError(hasError);
        mAddressError.setVisibility(View.GONE);
    }

    @Override
    public void onPredictionsFinished() {
        // Predictions only offer text, so any stored address is cleared until a result is
        // resolved.
        reservationData.resetAddress();
    }

    @Override
    public void onTermSelected(String s) {
        // A selected term is not yet a confirmed address; onReferenceResolved stores it later.
        reservationData.resetAddress();
    }

    @Override
    public void onPositionAddressFound(String s) {

        // Setting the text resets the address and its coordinates through the TextWatcher, so the
        // coordinates are kept first and the address is stored after this, not before.
        Float latitude = reservationData != null ? reservationData.getLatitude() : null;
        Float longitude = reservationData != null ? reservationData.getLongitude() : null;
        mAddress.setText(s);
        mAddress.setSelection(mAddress.getText().length());
        mAddress.dismissDropDown();

        // Coordinates read before setText decide whether to go on. Without them nothing is stored
        // or checked.
        if(latitude != null && longitude != null) {
            reservationData.setAddress(s);
            checkPickUpPoint(latitude, longitude);
        }
    }

    /**
     * A resolved place must include a street number. Without one the field shows the house number
     * error and the address is not stored, though the text still shows the formatted address.
     */
    @Override
    public void onReferenceResolved(ReferenceDetail referenceDetail) {
        if (referenceDetail != null) {

            mPoiAddressView.setVisibility(View.GONE);

            hideKeyboard(this, this.mAddress);

            String houseNumber = referenceDetail.getAddressComponent("street_number", false);

            if (houseNumber == null) {
                this.mAddress.setError(true);
                mAddressError.setVisibility(View.VISIBLE);
                mAddressError.setText(getString(R.string.carvalet_house_number_error));
            } else {
                this.mAddress.setError(false);
                mAddressError.setVisibility(View.GONE);
                // Hands the formatted address to the field for geocoding; no coordinates are
                // stored in this method.
                this.mAddress.geocodeAddress(referenceDetail.getResult().getFormatted_address());

                mRecapAddress.setText(referenceDetail.getResult().getFormatted_address());
                mRecapAddress.setVisibility(View.VISIBLE);
            }
            // setText fires the TextWatcher, which resets the address, so the address is stored
            // only after it.
            this.mAddress.setText(referenceDetail.getResult().getFormatted_address());
            this.mAddress.setSelection(mAddress.getText().length());
            this.mAddress.dismissDropDown();
            if (houseNumber != null) {
                reservationData.setAddress(referenceDetail.getResult().getFormatted_address());
            }
        }
    }

    /**
     * Stores the address and then runs the pickup check with the position narrowed to float.
     */
    @Override
    public void onLocationResolved(String address, LatLng position) {
        BaseLogger.logEnjoy("LAT: " + position.latitude + "LON: " + position.longitude);
        reservationData.setAddress(address);
        checkPickUpPoint((float)position.latitude, (float)position.longitude);
    }

    /**
     * Runs the lookup on the shared thread pool; the address comes back through
     * onPositionAddressFound.
     */
    public void reverseGeocode(double latitude, double longitude) {
        PositionToAddressTask task = new PositionToAddressTask(this);
        task.setListener(this);
        AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, latitude, longitude);
    }

    /**
     * Requests the proposed POIs for the given parking; PoiProposalsListener passes them to
     * showPoiSuggestions.
     */
    public void requestPoiProposals(int parkingId) {
        RetrieveProposalPoisServiceRequest request = new RetrieveProposalPoisServiceRequest();
        RetrieveProposalPoisRequestBody body = new RetrieveProposalPoisRequestBody();
        body.setParkingID(parkingId);
        request.setPayload(body);
        serviceRequester.retrieveProposalPoiRequest(request, new CarValetStep2Activity.PoiProposalsListener());
    }

    /**
     * Clearing the input drops the stored address.
     */
    public void onInputCleared() {
        reservationData.resetAddress();
    }

    /**
     * Shows progress while the CREATE request runs. On success the first history entry's
     * reservation ID is stored and the draft and tariff move to the next step. An empty or null
     * history does nothing.
     */
    class ReservationListener extends NetworkRequestListener<CarValetReservationsServiceResponse> {

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseSuccess(CarValetReservationsServiceResponse response) {
            if(response != null && response.getPayload() != null
                    && response.getPayload().getValetReservationHistory() != null && response.getPayload().getValetReservationHistory().size() > 0) {
                Long id = response.getPayload().getValetReservationHistory().get(0).getReservationId();
                reservationData.setReservationId(id);
                Bundle bundle = new Bundle(2);
                bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION", reservationData);
                bundle.putSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", selectedTariff);
                goToNextStep(bundle);
            }
        }

        @Override
        public void onResponseError(String errorCode, CarValetReservationsServiceResponse response) {
            // The base listener handles the error first, then a dialog is shown for the known
            // codes.
            super.onResponseError(errorCode, response);
            handleReservationError(errorCode);
        }
    }

    /**
     * Shows progress while tariffs load. A null or empty package list leaves the tariff UI
     * unchanged.
     */
    private class TariffPlanListener extends NetworkRequestListener<ValetTariffPlanServiceResponse> {

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseSuccess(ValetTariffPlanServiceResponse response) {
            if(response.getPayload().getPackageList() != null && response.getPayload().getPackageList().size() > 0) {
                List<PackageItem> packages = response.getPayload().getPackageList();
                // Packages are reduced to one per price position before the dropdown is built.
                setupTariffList(uniqueTariffs(packages));
            }
        }
    }

    /**
     * Loads POI proposals without a progress indicator. When the POI data is null,
     * showPoiSuggestions is not called and the address click listener is not set.
     */
    private class PoiProposalsListener extends NetworkRequestListener<RetrieveProposalPoisServiceResponse> {

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }

        @Override
        public void onResponseSuccess(RetrieveProposalPoisServiceResponse response) {
            if(response.getPayload().getReservationPoiData() != null) {
                List<ReservationPoiData> poiList = response.getPayload().getReservationPoiData();
                CarValetStep2Activity.this.showPoiSuggestions(poiList);
            }
        }
    }

    /**
     * Keeps the requested coordinates, because only the authorization result in the reply is used.
     */
    private class PickUpPointListener extends NetworkRequestListener<CheckValetPickUpPointServiceResponse> {

        private final float latitude;
        private final float longitude;

        public PickUpPointListener(float latitude, float longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        @Override
        public void onResponseSuccess(CheckValetPickUpPointServiceResponse response) {

            // A refused point shows the pickup point error and clears the address, so Continue
            // turns off. An authorized point clears the error and stores the coordinates.
            if(!response.getPayload().isAuthorized()) {
                mAddress.setError(true);
                mAddressError.setVisibility(View.VISIBLE);
                mAddressError.setText(getString(R.string.carvalet_pickup_point_error));
                reservationData.resetAddress();
                updateActionState();
            } else {
                mAddress.setError(false);
                mAddressError.setVisibility(View.GONE);

                reservationData.setLatitude(latitude);
                reservationData.setLongitude(longitude);
                updateActionState();
            }
        }
    }
}
