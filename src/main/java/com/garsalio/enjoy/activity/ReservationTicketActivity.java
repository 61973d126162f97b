/*
 * Shows the tickets of one reservation as a header of label and value pairs above a list of ticket
 * rows. onCreate reads the reservation id from the launching intent, or finishes at once if it is
 * missing; setupList then builds the adapter and sends the retrieve-tickets request.
 * RetrieveTicketsListener shows progress while the request runs. On success it stores the first
 * header from the response and passes it to bindHeader, which fills the header view and hands the
 * sorted ticket list to the adapter. On error the empty view is shown and, for all but one
 * response code, a dialog that closes the activity.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.TicketReservationAdapter;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceResponse;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketsReservationRequestBody;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketsReservationResponseBody;
import com.garsalio.enjoy.service.reservation.model.TicketReservationHeaderData;
import com.garsalio.enjoy.utility.CommonUtility;

import java.util.Collections;
import java.util.List;

public class ReservationTicketActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.ViewIds.reservation_dynamic_ticket_activity_list)
    ListView mTicketListView;

    @BindView(R.ViewIds.reservation_dynamic_ticket_activity_empty_view)
    ViewGroup mEmptyView;

    /**
     * Created in setupList before the request is sent, so it exists when bindHeader hands it the
     * ticket list.
     */
    private TicketReservationAdapter adapter;

    /**
     * headerView and the label and value TextViews below are looked up once, on the first
     * bindHeader call, and reused on later calls.
     */
    private ViewGroup headerView;
    private TextView reservationIdValue;
    private TextView reservationIdLabel;
    private TextView distanceValue;
    private TextView distanceLabel;
    private TextView plateNumberValue;
    private TextView plateNumberLabel;
    private TextView startLocationValue;
    private TextView startLocationLabel;
    private TextView endLocationValue;
    private TextView endLocationLabel;
    private TextView durationValue;
    private TextView durationLabel;
    private TextView vehicleValue;
    private TextView vehicleLabel;

    private String reservationId;
    /**
     * First header of the last successful response; bindHeader reads the header texts from this
     * field rather than from its parameter.
     */
    private TicketReservationHeaderData reservationHeader;

    /**
     * Converts server text that may contain HTML for a TextView; a null string becomes an empty
     * Spanned, so setText never receives null.
     */
    private Spanned toSpanned(final String raw) {
        if (raw != null) {
            return Html.fromHtml(raw, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY);
        }
    }

    private void bindHeader(TicketReservationHeaderData header) {
        // The header is inflated and attached only while the list has no header views, so a
        // repeated response updates the same header instead of stacking a new one.
        if (mTicketListView.getHeaderViewsCount() == 0){
            LayoutInflater inflater = LayoutInflater.from(this);
            headerView = (ViewGroup) inflater.inflate(R.layout.list_item_reservation_ticket_header, null);
            headerView.setClickable(false);
            // Passing false as the selectable flag keeps the header row from being selected as a
            // list item.
            mTicketListView.addHeaderView(headerView, null, false);

            reservationIdValue = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_reservation_id_value);
            reservationIdLabel = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_reservation_id_label);

            distanceValue = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_distance_value);
            distanceLabel = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_distance_label);

            plateNumberValue = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_plate_number_value);
            plateNumberLabel = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_plate_number_label);

            startLocationValue = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_start_location_value);
            startLocationLabel = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_start_location_label);

            endLocationValue = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_end_location_value);
            endLocationLabel = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_end_location_label);

            durationValue = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_duration_value);
            durationLabel = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_duration_label);

            vehicleValue = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_vehicle_value);
            vehicleLabel = (TextView)headerView.findViewById(R.ViewIds.reservation_dynamic_ticket_header_vehicle_label);
        }

        // The texts come from the reservationHeader field. handleSuccess assigns that field just
        // before calling bindHeader, so it matches the header parameter in that flow.
        if (reservationHeader != null) {

            reservationIdValue.setText(toSpanned(reservationHeader.getReservationId()));
            reservationIdLabel.setText(toSpanned(reservationHeader.getReservationIdLabel()));

            distanceValue.setText(toSpanned(reservationHeader.getDistance()));
            distanceLabel.setText(toSpanned(reservationHeader.getDistanceLabel()));

            plateNumberValue.setText(toSpanned(reservationHeader.getPlateNumber()));
            plateNumberLabel.setText(toSpanned(reservationHeader.getPlateNumberLabel()));

            startLocationValue.setText(toSpanned(reservationHeader.getStartAddress()));
            startLocationLabel.setText(toSpanned(reservationHeader.getStartAddressLabel()));

            endLocationValue.setText(toSpanned(reservationHeader.getEndAddress()));
            endLocationLabel.setText(toSpanned(reservationHeader.getEndAddressLabel()));

            durationValue.setText(toSpanned(reservationHeader.getDuration()));
            durationLabel.setText(toSpanned(reservationHeader.getDurationLabel()));

            vehicleValue.setText(toSpanned(reservationHeader.getVehicle()));
            vehicleLabel.setText(toSpanned(reservationHeader.getVehicleLabel()));
        }

        // Only a non-empty ticket list is shown; a null header, a null list or an empty list
        // removes the adapter so no stale rows remain.
        if (header != null && header.getTicketReservationDataList() != null && !header.getTicketReservationDataList().isEmpty()){
            // Sorts the response's list in place by the elements' natural ordering, so the adapter
            // receives that same list object, already ordered.
            Collections.sort(header.getTicketReservationDataList());
            adapter.setItems(header.getTicketReservationDataList());
            mTicketListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else
            mTicketListView.setAdapter(null);
    }

    /**
     * Must run before any response arrives, because the listener's success path uses the adapter
     * built here.
     */
    private void setupList() {
        adapter = new TicketReservationAdapter(true);
        requestReservationTickets(reservationId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_ticket);
        ButterKnife.bind(this);

        setToolbarActionIcon(R.drawable.ic_ab_up_white);

        // Without the reservation id there is nothing to request, so the activity closes instead
        // of showing an empty screen.
        if (this.getIntent().hasExtra("com.garsalio.enjoy.RESERVATION_ID")){
            reservationId = this.getIntent().getStringExtra("com.garsalio.enjoy.RESERVATION_ID");
            setupList();
        }
        else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back; the item is still passed on to the base class
                // afterwards.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Builds the request body from the reservation id and the locale code, wraps it in a service
     * request and executes it. A new listener is created for each request, and its callbacks drive
     * the progress indicator and the UI.
     */
    public void requestReservationTickets(String reservationId){
        RetrieveTicketsReservationRequestBody payload = new RetrieveTicketsReservationRequestBody();

        payload.setReservationID(reservationId);
        payload.setLanguageID(CommonUtility.localeRequestCode());

        RetrieveTicketsReservationServiceRequest request = new RetrieveTicketsReservationServiceRequest();
        request.setPayload(payload);

        serviceRequester.executeRetrieveTicketsReservationRequest(request, new RetrieveTicketsListener());
    }

    /**
     * Turns network callbacks into UI updates; the generic success and error callbacks cast the
     * wrapper to the retrieve-tickets response type and forward it to handleSuccess or
     * handleError.
     */
    class RetrieveTicketsListener extends NetworkRequestListener {

        private List headerList;

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        public void handleSuccess(RetrieveTicketsReservationServiceResponse response) {
            // The empty view is hidden even when the response carries no header; in that case
            // bindHeader is not called and the list stays as it was.
            mEmptyView.setVisibility(View.GONE);
            RetrieveTicketsReservationResponseBody responseBody = response.getPayload();

            List<TicketReservationHeaderData> ticketReservationHeaderData = responseBody.getTicketReservationHeaderDataList();

            if (ticketReservationHeaderData != null && !ticketReservationHeaderData.isEmpty()) {
                // Only the first header is used; for example, a response with two headers shows
                // the first and ignores the second.
                reservationHeader = ticketReservationHeaderData.get(0);
                bindHeader(reservationHeader);
            }
        }

        public void handleError(String responseCode, RetrieveTicketsReservationServiceResponse response){
            // The base listener handles the error first, then the empty view is shown.
            super.onResponseError(responseCode, response);
            headerList = null;
            mEmptyView.setVisibility(View.VISIBLE);

            // Response code USR-MNGTIK-300 only shows the empty view; any other code opens a
            // service error dialog whose single button finishes the activity.
            if(!responseCode.equals("USR-MNGTIK-300")) {
                MessageDialog.SingleButtonCallback buttonCallback = new MessageDialog.SingleButtonCallback() {

                    @Override
                    public boolean onButtonClick(MessageDialog dialog) {
                        ReservationTicketActivity.this.finish();
                        return true;
                    }

                };

                showServiceError(responseCode, buttonCallback);
            }
        }

        @Override
        public void onResponseSuccess(ResponseBodyWrapper response) {
            handleSuccess((RetrieveTicketsReservationServiceResponse) response);
        }

        @Override
        public void onResponseError(String responseCode, ResponseBodyWrapper errorBody) {
            handleError(responseCode, (RetrieveTicketsReservationServiceResponse) errorBody);
        }
    }
}
