/*
 * Runs the first step of booking a car valet service: the user picks a delivery day in a
 * CalendarView and a half-hour time slot in a list, and the result is stored as the reservation's
 * delivery time. setupCalendar computes the selectable day range from system settings. It also
 * fills in the tariff price, asking the tariff service when no minimum tariff was passed in.
 * Picking a day rebuilds the slot list through refreshHours, and picking a slot writes the
 * delivery time and re-evaluates the continue button. The continue button passes the reservation
 * and tariff on to step 2. The reservation can arrive in the intent extras, including on
 * onNewIntent; otherwise onResume creates an empty one.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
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
import com.garsalio.enjoy.model.SystemSettings;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanRequestBody;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.BaseLogger;
import app.support.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CarValetStep1Activity extends BaseEnjoyActivity
 {

    /**
     * Holds only the chosen day; its time-of-day fields are whatever they were when it was created
     * and are not used for the slots.
     */
    private Calendar selectedDate;

    @BindView(R.id.mInfoBox) AppCompatTextView mInfoBox;
    @BindView(R.id.mTariffPrice) AppCompatTextView mTariffPrice;
    @BindView(R.id.mSelectDateField) AppCompatTextView mSelectDateField;
    @BindView(R.id.mSelectDateHour) AppCompatTextView mSelectDateHour;
    @BindView(R.id.mCardTariffDescription) AppCompatTextView mCardTariffDescription;
    @BindView(R.id.mCalendarView) CalendarView mCalendarView;
    @BindView(R.id.mHourView) RecyclerView mHourView;
    @BindView(R.id.mContinue) AppCompatButton mContinue;
    /**
     * Reused as a scratch calendar: setupCalendar sets it to now, and refreshHours overwrites its
     * hour and minute to format each slot.
     */
    private Calendar currentTime;
    private Calendar minDate;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private PackageItem minTariff;
    private PackageItem tariff;
    private ValetReservationData reservation;
    private SystemSettings settings;

    /**
     * The click listener is attached only when the step 1 fields are filled in, and the enabled
     * state follows the same test. Once attached, the listener stays and reads reservation and
     * tariff when the button is clicked.
     */
    private void setupContinueButton() {

        if ( reservation != null && reservation.hasStep1Fields() ) {

            mContinue.setOnClickListener( v -> {

                Bundle newResBundle = new Bundle(1);

                newResBundle.putSerializable( "com.garsalio.enjoy.CAR_VALET_RESERVATION", reservation );

                newResBundle.putSerializable( "com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF", tariff );

                goToCarValetStep2( newResBundle );
            });
        }

        mContinue.setEnabled( reservation != null && reservation.hasStep1Fields() );
    }

    /**
     * Returns false when there is no reservation extra, so onCreate sets up the calendar itself.
     * The tariff entries may be missing and then become null; with a null minTariff, setupCalendar
     * asks the tariff service.
     */
    private boolean restoreFromBundle( Bundle bundle ) {

        if ( bundle != null &&
                bundle.containsKey("com.garsalio.enjoy.CAR_VALET_RESERVATION")) {

            reservation = (ValetReservationData) bundle.getSerializable( "com.garsalio.enjoy.CAR_VALET_RESERVATION" );

            minTariff = (PackageItem) bundle.getSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_MIN_TARIFF");

            tariff = (PackageItem) bundle.getSerializable("com.garsalio.enjoy.CAR_VALET_RESERVATION_DATA_TARIFF");

            setupContinueButton();

            setupCalendar();

            return true;
        }

        return false;
    }

    private void setupHourList( ArrayList<String> list )
    {
        mHourView.setHasFixedSize( false );

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false );

        mHourView.setLayoutManager( layoutManager );

        // Runs when a slot is tapped. It shows the chosen time, closes the list and turns the slot
        // into a full delivery timestamp on the reservation.
        CarValetAdapter valetAdapter = new CarValetAdapter( list, selectedTime -> {

            mSelectDateHour.setText( selectedTime );

            mHourView.setVisibility( View.GONE );

            mSelectDateHour.setTextColor( ContextCompat.getColor( CarValetStep1Activity.this, R.color.font_black ) );

            try {

                SimpleDateFormat parserSDF = new SimpleDateFormat("HH:mm", Locale.ITALY);

                // Parsing "HH:mm" keeps only the hour and minute, on the epoch day; the three set
                // calls below then move that time onto the chosen day.
                Date parserDate = parserSDF.parse(selectedTime);

                if (parserDate != null) {

                    Calendar deliveryTime = Calendar.getInstance();

                    deliveryTime.setTime( parserDate );

                    deliveryTime.set(Calendar.DAY_OF_MONTH, selectedDate.get( Calendar.DAY_OF_MONTH ));

                    deliveryTime.set(Calendar.MONTH, selectedDate.get( Calendar.MONTH ));

                    deliveryTime.set(Calendar.YEAR, selectedDate.get( Calendar.YEAR ));

                    // The trailing Z is a literal character: the local time is written as it is,
                    // with no conversion to UTC.
                    reservation.setDeliveryTime( new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALY ).format( deliveryTime.getTime() ));

                    setupContinueButton();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }  );

        mHourView.setAdapter( valetAdapter );

        mSelectDateHour.setOnClickListener( v -> {

            // Opening either picker closes the other: this toggles the slot list and hides the
            // calendar, and the date field does the reverse.
            mHourView.setVisibility( mHourView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE );

            mCalendarView.setVisibility( View.GONE );

        });
    }

    /**
     * For the earliest day, slots start at the first half hour at or after minDate plus 30 minutes. At 10:10 the
     * shifted time is 10:40, so slots run 11:00, 11:30 … 23:30. At 10:45 the shifted time is
     * 11:15, so they start at 11:30.
     */
    private void refreshHours(){

        setupContinueButton();

        // When no delivery time is set yet, for example right after a new day is picked, the hour
        // field goes back to its greyed placeholder.
        if ( reservation != null &&
                reservation.getDeliveryTime() == null ) {

            mSelectDateHour.setText( getString( R.string.placeholder_hour ) );

            mSelectDateHour.setTextColor( ContextCompat.getColor( CarValetStep1Activity.this, R.color.font_hint));


        }

        ArrayList<String> hourList = new ArrayList<>();

        // Days are compared only by day of the month, so the restricted slot list is built for any
        // selected day whose day number matches minDate's.
        if (selectedDate.get(Calendar.DAY_OF_MONTH) == minDate.get(Calendar.DAY_OF_MONTH)) {

            currentTime = (Calendar) minDate.clone();

            currentTime.add(Calendar.MINUTE, 30);

            int hour = currentTime.get(Calendar.HOUR_OF_DAY);

            int min = currentTime.get(Calendar.MINUTE);

            int ore = hour;

            int minuti = min;

            // A minute of exactly 30 keeps its hour and starts at hh:30; a minute of 0 starts at
            // hh:00 and also lists hh:30. If the shifted time is past 23:30, hour becomes 24 and
            // the loop adds no slots.
            if (min > 30) {

                ore = hour + 1;

                minuti = 0;

                hour = ore;

            } else if (min < 30 && min > 0) {

                minuti = 30;
            }

            for (int i = hour; i < 24; i++) {

                currentTime.set(Calendar.HOUR_OF_DAY, i);

                currentTime.set(Calendar.MINUTE, minuti);

                hourList.add(timeFormat.format(currentTime.getTime()));

                // Only the first hour can start at :30; after each pass minuti is reset to 0, so
                // every later hour gets both its :00 and :30 slots.
                if (minuti == 0) {

                    minuti = 30;

                    currentTime.set(Calendar.MINUTE, minuti);

                    hourList.add(timeFormat.format(currentTime.getTime()));

                }

                minuti = 0;

            }

            BaseLogger.logEnjoy("ore: " + ore + ":" + minuti);

        } else {

            // Any other day lists all 48 half-hour slots, from 00:00 to 23:30.
            for (int i = 0; i < 24; i++) {

                currentTime.set(Calendar.HOUR_OF_DAY, i);

                currentTime.set(Calendar.MINUTE, 00);

                hourList.add(timeFormat.format(currentTime.getTime()));

                currentTime.set(Calendar.MINUTE, 30);

                hourList.add(timeFormat.format(currentTime.getTime()));
            }
        }

        setupHourList( hourList );
    }

     private class TariffPlanListener extends NetworkRequestListener {

         @Override
         public void onNetworkRequestStarted() {

             showProgress();
         }

         @Override
         public void onNetworkRequestFinished() {

             hideProgress();
         }

         public void handleTariffResponse(ValetTariffPlanServiceResponse tariffServiceResponse){

             // The first package in the list is used as the minimum tariff; a null or empty list
             // shows the price and the no-show penalty with a null amount.
             if ( tariffServiceResponse.getPayload().getPackageList() != null  &&
                     tariffServiceResponse.getPayload().getPackageList().size() > 0 ) {

                 minTariff = tariffServiceResponse.getPayload().getPackageList().get(0);

                 // minTariff is now non-null, so updateTariffPrice shows the price instead of
                 // sending another request.
                 updateTariffPrice();
             }
             else {

                 mTariffPrice.setText( FormatUtils.formatWithUnit(null,getString( R.string.euro )) );

                 mInfoBox.setText(Html.fromHtml(String.format( Locale.ITALY, getString( R.string.carvalet_step1_grey_label), settings.CAR_VALET_NO_SHOW_MINUTI, FormatUtils.formatWithUnit(null,getString(R.string.euro))), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
             }

         }

         @Override
         public void onResponseSuccess(ResponseBodyWrapper responseBody) {

             handleTariffResponse( (ValetTariffPlanServiceResponse) responseBody );
         }
     }

     private void updateTariffPrice(){

         if ( minTariff != null ) {

             // The price shown is the time-cap price for the user's category plus the car valet
             // price, and the info box shows the no-show penalty from the same package.
             mTariffPrice.setText( FormatUtils.formatWithUnit( minTariff.getUserCategoryPriceData().getTimeCAPPrice() + minTariff.getCarValetPrice(),getString( R.string.euro )) );

             mInfoBox.setText(Html.fromHtml(String.format( Locale.ITALY, getString( R.string.carvalet_step1_grey_label), settings.CAR_VALET_NO_SHOW_MINUTI, FormatUtils.formatWithUnit(minTariff.getCarValetPenalty(),getString(R.string.euro))), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
         }
         else {

             // Only requests the plan; the listener sets minTariff and calls this method again
             // when the response arrives.
             requestTariffPlan();
         }
     }

     private void requestTariffPlan() {
        ValetTariffPlanServiceRequest tariffServiceRequest = new ValetTariffPlanServiceRequest();

        ValetTariffPlanRequestBody tariffRequestBody = new ValetTariffPlanRequestBody();

        tariffRequestBody.setLanguageID( CommonUtility.localeRequestCode() );

         // The city id is sent only when the user has a favourite parking with an id; otherwise
         // the request goes without one.
         if ( UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking() != null &&
                 UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking().getParkingId() != null) {

             tariffRequestBody.setCityId( UserSessionManager.getSessionData().getUserData().getUserProfileData().getFavoriteParking().getParkingId() );
         }

        tariffServiceRequest.setPayload(tariffRequestBody);

        serviceRequester.executeCarValetTariffPlanRequest( tariffServiceRequest, new TariffPlanListener() );
    }

    /**
     * minDate is the start of the day two days ahead when the current hour is 23, otherwise now plus fromHour hours.
     * For example, with fromHour 24 at 10:00, minDate is tomorrow at 10:00. maxDate is now plus
     * fromHour hours plus toDay days.
     */
    private void setupCalendar() {

        // Calls on settings further down do not check for null, while the description text above
        // the date fields is set only when settings is present.
        settings = UserSessionManager.getSessionData().getSystemSettings();

        if ( settings != null ) {

            mCardTariffDescription.setText(String.format(Locale.ITALY, getString(R.string.carvalet_service_description), settings.CAR_VALET_RESERVATION_TO_GIORNI, settings.CAR_VALET_RESERVATION_FROM_ORE));
        }

        updateTariffPrice();

        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);

        timeFormat = new SimpleDateFormat("HH:mm", Locale.ITALY);

        mCalendarView.setVisibility( View.GONE );

        mHourView.setVisibility( View.GONE );

        currentTime = Calendar.getInstance();

        minDate = new GregorianCalendar();

        int fromHour = settings.CAR_VALET_RESERVATION_FROM_ORE;

        int toDay = settings.CAR_VALET_RESERVATION_TO_GIORNI;

        minDate.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH));

        if ( currentTime.get( Calendar.HOUR_OF_DAY ) == 23 ) {

            minDate.add( Calendar.DAY_OF_MONTH, 2 );

            minDate.set( Calendar.HOUR_OF_DAY, 0 );

            minDate.set( Calendar.MINUTE, 0 );

        } else {

            minDate.add( Calendar.HOUR_OF_DAY, fromHour );
        }

        Calendar maxDate = new GregorianCalendar();

        maxDate.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH));

        // With fromHour 24 and toDay 7 at 10:00, the last selectable day is eight days ahead, at
        // 10:00.
        maxDate.add( Calendar.HOUR_OF_DAY, fromHour );

        maxDate.add(Calendar.DAY_OF_MONTH, toDay);

        mCalendarView.setMinDate( minDate.getTimeInMillis() );

        mCalendarView.setMaxDate(maxDate.getTimeInMillis());

        // CalendarView passes a zero-based month, the same numbering that Calendar.MONTH expects,
        // so it is stored without adjustment.
        mCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {

            mCalendarView.setVisibility( View.GONE );

            selectedDate = Calendar.getInstance();

            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            selectedDate.set(Calendar.MONTH, month);

            selectedDate.set(Calendar.YEAR, year);

            mSelectDateField.setText(dateFormat.format(selectedDate.getTime()));

            mSelectDateField.setTextColor(ContextCompat.getColor( CarValetStep1Activity.this, R.color.font_black) );

            // Changing the day clears the chosen time, so the user must pick a slot again for the
            // new day.
            reservation.setDeliveryTime( null );

            refreshHours();
        });

        mSelectDateField.setOnClickListener( v -> {

            mCalendarView.setVisibility(mCalendarView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            mHourView.setVisibility( View.GONE );

        });

        // Restores a reservation that already has a delivery time, filling both fields from it
        // before the slots are rebuilt.
        if ( reservation != null &&
                reservation.hasStep1Fields() &&
                reservation.getDeliveryTime() != null ) {

            try {

                SimpleDateFormat parserSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALY);

                Date parserDate = parserSDF.parse( reservation.getDeliveryTime() );

                if (parserDate != null) {

                    selectedDate = Calendar.getInstance();

                    selectedDate.setTime( parserDate );

                    mSelectDateField.setText(dateFormat.format(parserDate));

                    mSelectDateField.setTextColor(ContextCompat.getColor( CarValetStep1Activity.this, R.color.font_black) );

                    mSelectDateHour.setText( timeFormat.format(parserDate));

                    mSelectDateHour.setTextColor(ContextCompat.getColor( CarValetStep1Activity.this, R.color.font_black));

                    // Aggiorna la lista delle ore, per far apparire la selezione
                    refreshHours();

                }
            }
            catch( ParseException e )
            {
                e.printStackTrace();
            }
        }
    }

     @Override
    public void onCreate(Bundle savedInstanceState) 	{
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_car_valet_step1 );

        ButterKnife.bind(this);

        setupToolbar();

        // restoreFromBundle already calls setupCalendar when it finds a reservation, so
        // setupCalendar runs once on either path.
        if( !restoreFromBundle( getIntent().getExtras() ) ) {

            setupCalendar();

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate( R.menu.activity_web_content_menu_close, menu );

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent( intent );

        if ( intent != null ) {

            // Replaces the stored intent so that getIntent below returns the new extras; a null
            // intent keeps the old extras, and they are restored again.
            setIntent(intent);
        }

        restoreFromBundle( getIntent().getExtras() );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Bundle newResBundle = new Bundle(1);

        // Any menu item closes the booking flow and reports the event as handled.
        newResBundle.putBoolean("com.garsalio.enjoy.CAR_VALET_RESERVATION_IGNORE_DRAFT", true);

        closeFlow();

        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs after onCreate, so when no reservation came in the intent the step starts from an
        // empty one before the user can pick a date or time.
        if ( reservation == null ) {

            reservation = new ValetReservationData();

        }

    }

}
