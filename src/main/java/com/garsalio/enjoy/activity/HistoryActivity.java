/*
 * Shows the user's history in two swipeable tabs, reservations and invoices, and starts loading
 * each tab's data once that tab's fragment reports its view is created. Reservations load through
 * a chain of requests: the user's score, then the rentals, then the reservations of the last six
 * months. When the chain ends, mergeRentalData copies each rental's score and penalty counts onto
 * the reservation with the same id and hands the list and the score to the reservation fragment.
 * Invoices of the last year go straight to the invoice fragment. Tapping an invoice downloads it,
 * writes the decoded PDF under the app's external files directory and opens it in a PDF viewer
 * through a FileProvider uri. On Android 11 or earlier the download first waits for the storage
 * permission, with the invoice id kept in pendingInvoiceId meanwhile.
 */
package com.garsalio.enjoy.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.HistoryInvoiceFragment;
import com.garsalio.enjoy.fragment.HistoryReservationFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveUserInvoicesServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveUserInvoicesServiceResponse;
import com.garsalio.enjoy.service.message.UserRentalsServiceRequest;
import com.garsalio.enjoy.service.message.UserRentalsServiceResponse;
import com.garsalio.enjoy.service.message.UserScoreServiceRequest;
import com.garsalio.enjoy.service.message.UserScoreServiceResponse;
import com.garsalio.enjoy.service.reservation.model.RentalData;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketsReservationRequestBody;
import com.garsalio.enjoy.service.reservation.model.RetrieveTicketsReservationResponseBody;
import com.garsalio.enjoy.service.reservation.model.ScoreData;
import com.garsalio.enjoy.service.reservation.model.TicketReservationHeaderData;
import com.garsalio.enjoy.service.reservation.model.UserRentalsRequestBody;
import com.garsalio.enjoy.service.reservation.model.UserScoreRequestBody;
import com.garsalio.enjoy.service.user.model.RetrieveUserInvoicesRequestBody;
import com.garsalio.enjoy.service.user.model.RetrieveUserInvoicesResponseBody;
import com.garsalio.enjoy.service.user.model.UserInvoiceData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.support.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseEnjoyActivity implements HistoryReservationFragment.Callback, HistoryInvoiceFragment.Callback {
    private HistoryReservationFragment reservationFragment;
    private HistoryInvoiceFragment invoiceFragment;
    /**
     * Raw list of TicketReservationHeaderData from the latest ticket response, or null after a
     * ticket error. mergeRentalData writes rental values into its items in place.
     */
    private List reservations;
    /**
     * Invoice id to download once the storage permission is granted. It is null when no invoice
     * with data was tapped, and then a grant downloads nothing.
     */
    private String pendingInvoiceId;
    /**
     * Raw list of RentalData from the rentals request. mergeRentalData reads it by casting each
     * item to RentalData.
     */
    private List rentals;
    /**
     * The user's overall score, set by ScoreListener and passed to the reservation fragment by
     * updateFragments.
     */
    private ScoreData score;

    @BindView(R.id.activity_history_viewpager) ViewPager mViewPager;
    @BindView(R.id.activity_history_viewpager_indicator) SmartTabLayout mViewPagerIndicator;

    /**
     * Last step of the reservation chain. On success it stores the reservations and runs
     * mergeRentalData, which also hides the progress. On failure it clears the list.
     * onNetworkRequestFinished is empty, so progress is hidden only on those two paths.
     */
    class TicketsListener extends NetworkRequestListener {

        /**
         * @override
         */
        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            RetrieveTicketsReservationServiceResponse response = (RetrieveTicketsReservationServiceResponse) responseBody;
            onTicketsReceived(response);
        }
        /**
         * @override
         */
        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper responseBody) {
            RetrieveTicketsReservationServiceResponse response = (RetrieveTicketsReservationServiceResponse) responseBody;
            onTicketsError(errorCode, response);
        }

        /**
         * @override
         */
        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        /**
         * @override
         */
        @Override
        public void onNetworkRequestFinished() {
        }

        /**
         * On tickets received.
         *
         */
        public void onTicketsReceived(RetrieveTicketsReservationServiceResponse response) {
            RetrieveTicketsReservationResponseBody responseBody = response.getPayload();

            // Save list of reservations
            reservations = responseBody.getTicketReservationHeaderDataList();

            // Merge received reservations with penalties data
            mergeRentalData();
        }

        /**
         * On ticket error.
         *
         */
        public void onTicketsError(String errorCode, RetrieveTicketsReservationServiceResponse response) {
            // The error goes to the base listener's own handling first.
            super.onResponseError(errorCode, response);
            // The progress shown when the score request started is hidden here, because this path
            // does not reach updateFragments.
            hideProgress();

            reservations = null;

            if (errorCode.equals("USR-MNGTIK-300"))
                return;
        }
    }


    /**
     * Keeps the user's driving score, then asks for the rentals' scores. A failed request leaves
     * score null, and the list shows without the score header.
     */
    class ScoreListener extends NetworkRequestListener {

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            score = ((UserScoreServiceResponse) responseBody).getPayload().getScoreData();
            fetchRentals();
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper responseBody) {
            super.onResponseError(errorCode, responseBody);
            fetchRentals();
        }

        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        @Override
        public void onNetworkRequestFinished() {
        }
    }


    /**
     * Keeps the rentals with their scores and penalties, then asks for the reservations, which
     * mergeRentalData joins with them. A failed request leaves rentals null and nothing is merged.
     */
    class RentalsListener extends NetworkRequestListener {

        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            rentals = ((UserRentalsServiceResponse) responseBody).getPayload().getRentalDataList();
            loadReservationsLastSixMonths();
        }

        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper responseBody) {
            super.onResponseError(errorCode, responseBody);
            loadReservationsLastSixMonths();
        }

        @Override
        public void onNetworkRequestStarted() {
        }

        @Override
        public void onNetworkRequestFinished() {
        }
    }


    /**
     * Loads the invoice list into the invoice fragment. It shows progress while the request runs
     * and hides it when the request finishes.
     */
    class InvoiceListListener extends NetworkRequestListener {

        /**
         * @override
         */
        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            RetrieveUserInvoicesServiceResponse response = (RetrieveUserInvoicesServiceResponse) responseBody;
            onInvoicesReceived(response);
        }
        /**
         * @override
         */
        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper responseBody) {
            RetrieveUserInvoicesServiceResponse response = (RetrieveUserInvoicesServiceResponse) responseBody;
            onInvoicesError(errorCode, response);
        }

        /**
         * @override
         */
        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        /**
         * @override
         */
        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        /**
         * On invoices received.
         *
         */
        public void onInvoicesReceived(RetrieveUserInvoicesServiceResponse response) {
            RetrieveUserInvoicesResponseBody responseBody = response.getPayload();
            invoiceFragment.setInvoices(responseBody.getUserInvoiceDatas());
        }

        /**
         * On invoices error.
         *
         */
        public void onInvoicesError(String errorCode, RetrieveUserInvoicesServiceResponse response) {
            super.onResponseError(errorCode, response);

            // With this error code the fragment keeps whatever list it already shows. Any other
            // error clears it by passing null.
            if (errorCode.equals("USR-MNGINV-300"))
                return;

            invoiceFragment.setInvoices(null);
        }
    }



    /* Management of downloading and display of invoice */

    class InvoiceDownloadListener extends NetworkRequestListener {

        /**
         * @override
         */
        @Override
        public void onResponseSuccess(ResponseBodyWrapper responseBody) {
            RetrieveUserInvoicesServiceResponse response = (RetrieveUserInvoicesServiceResponse) responseBody;
            onInvoiceDownloaded(response);
        }
        /**
         * @override
         */
        @Override
        public void onResponseError(String errorCode, ResponseBodyWrapper responseBody) {
            RetrieveUserInvoicesServiceResponse response = (RetrieveUserInvoicesServiceResponse) responseBody;
            onInvoiceDownloadError(errorCode, response);
        }

        /**
         * @override
         */
        @Override
        public void onNetworkRequestStarted() {
            showProgress();
        }

        /**
         * @override
         */
        @Override
        public void onNetworkRequestFinished() {
            hideProgress();
        }

        /**
         * On invoices received.
         *
         */
        public void onInvoiceDownloaded(RetrieveUserInvoicesServiceResponse response) {
            RetrieveUserInvoicesResponseBody responseBody = response.getPayload();

            // The download reuses the invoice-list response type. Only the first invoice is used,
            // and a null or empty list does nothing.
            List<UserInvoiceData> invoices = responseBody.getUserInvoiceDatas();
            if (invoices != null && invoices.size() > 0) {
                // Decode data and save pdf file
                UserInvoiceData invoice = invoices.get(0);

                try {
                    String invoiceId = invoice.getIdInvoice();
                    // The invoice file arrives as Base64 text. Input that cannot be decoded throws
                    // IllegalArgumentException, which the catch below logs, and no file is opened.
                    byte[] bytes = Base64.decode(invoice.getFileSourceInvoice(), Base64.DEFAULT);

                    // The name joins the invoice id and the current time in milliseconds. For
                    // example, id "A1" at 5000 ms gives "A1_5000.pdf", so every download writes a
                    // new file, even though the stream below opens in append mode.
                    File file = new File(getExternalFilesDir(null), invoiceId + "_" + Calendar.getInstance().getTimeInMillis() + ".pdf");

                    FileOutputStream fw = new FileOutputStream(file, true);
                    try {
                        fw.write(bytes);
                        fw.flush();
                    }
                    finally {
                        // Closing in finally releases the stream even if the write fails. That
                        // exception then reaches the catch, and openPdf is skipped.
                        fw.close();
                    }

                    // openPdf takes a path string and builds the File again from it.
                    openPdf(file.getCanonicalPath());
                }
                catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }
            }
        }

        /**
         * On invoice download error.
         *
         */
        public void onInvoiceDownloadError(String errorCode, RetrieveUserInvoicesServiceResponse response) {
            super.onResponseError(errorCode, response);
        }
    }

    /* End of management of downloading and display of invoice */


    private class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * @override
         */
        @Override
        public int getCount() {
            // There are two fixed pages. Both getPageTitle and getItem map position 0 to
            // reservations and every other position to invoices.
            return 2;
        }
        /**
         * @override
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.history_reservation_title) : getString(R.string.history_bill_title);
        }

        /**
         * @override
         */
        @Override
        public Fragment getItem(int i) {
            // Returns the instances held in the fields rather than new ones, so the callbacks set
            // in setupViewPager stay in place.
            return i == 0 ? reservationFragment : invoiceFragment;
        }
    }


    private void setupViewPager() {
        mViewPager.setAdapter(new HistoryPagerAdapter(getSupportFragmentManager()));

        reservationFragment = HistoryReservationFragment.newInstance();
        invoiceFragment = HistoryInvoiceFragment.newInstance();
        // After the activity is recreated, the fragment manager already holds the restored
        // fragments. Using them instead of the fresh instances keeps the fragments on screen wired
        // to this activity's callbacks.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryReservationFragment)
                reservationFragment = (HistoryReservationFragment) fragment;
            else if (fragment instanceof HistoryInvoiceFragment)
                invoiceFragment = (HistoryInvoiceFragment) fragment;
        }
        reservationFragment.setCallback(this);

        invoiceFragment.setCallback(this);

        mViewPagerIndicator.setViewPager(mViewPager);
        selectSection("05", true);
    }


    /**
     * Ends a reservation load by hiding the progress shown at the start of the chain, then passes
     * the reservations and the score, either of which may be null.
     */
    private void updateFragments() {
        hideProgress();

        reservationFragment.setReservations(reservations);
        reservationFragment.setScoreData(score);
    }


    /**
     * Compares every reservation with every rental by equals on the ids. For example, reservations
     * A and B with a single rental B give score and penalties to B only, and A keeps its own
     * values. If a rental id appears twice, the later rental wins. When either list is null
     * nothing is merged, but the fragments are still updated.
     */
    private void mergeRentalData() {
        if (reservations != null && rentals != null) {
            for (TicketReservationHeaderData header : ((List<TicketReservationHeaderData>) reservations)) {
                for (RentalData rental : ((List<RentalData>) rentals)) {
                    if (header.getReservationId().equals(rental.getRentalId())) {
                        header.setScore(rental.getScore());
                        header.setPenaltiesAcc(rental.getPenaltiesAcc());
                        header.setPenaltiesBrake(rental.getPenaltiesBrake());
                        header.setPenaltiesCor(rental.getPenaltiesCor());
                    }
                }
            }
        }

        updateFragments();
    }


    /**
     * @override
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // This must follow setContentView so the pager and indicator ids exist when
        // HistoryActivity_ViewBinding looks them up.
        ButterKnife.bind(this);
        setToolbarActionIcon(R.drawable.ic_ab_up_white);

        // Needs the bound views, so it runs after ButterKnife.bind.
        setupViewPager();
    }

    /**
     * @override
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public final void openPdf(String fileName) {
        try {
            File pdf = new File(fileName);
            pdf.exists();

            // Turns the file into a content uri under the app's provider authority. If the file
            // lies outside the paths that provider exposes, getUriForFile throws
            // IllegalArgumentException, which is caught below and shown as a generic error.
            Uri pdfUri = FileProvider.getUriForFile(getApplicationContext(), "com.garsalio.enjoy" + ".provider", pdf);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // Lets the viewer app read the content uri for this intent. Without it the viewer
            // cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If no app can handle application/pdf, this throws ActivityNotFoundException, which
            // the catch below handles.
            startActivity(intent);
        }
        catch (Exception ex) {
            ErrorLogger.logException(ex);
            showError("SER-ERR-500");
        }
    }


    /**
     * Asks for a single invoice by its id. InvoiceDownloadListener then saves and opens the first
     * invoice in the reply.
     */
    public void fetchInvoice(String invoiceId) {
        RetrieveUserInvoicesRequestBody payload = new RetrieveUserInvoicesRequestBody();
        payload.setIdInvoice(invoiceId);

        RetrieveUserInvoicesServiceRequest request = new RetrieveUserInvoicesServiceRequest();
        request.setPayload(payload);

        serviceRequester.executeRetrieveUserInvoiceRequest(request, new InvoiceDownloadListener());
    }


    /**
     * The user's score first, then the rentals and the reservations: each request starts when the
     * one before has answered, so the list is merged and shown once.
     */
    public void fetchScore() {
        UserScoreServiceRequest request = new UserScoreServiceRequest();
        request.setPayload(new UserScoreRequestBody());

        serviceRequester.executeUserScoreRequest(request, new ScoreListener());
    }


    /**
     * ScoreListener calls this after both a successful and a failed score request, so the rentals
     * are always requested after the score answers.
     */
    public void fetchRentals() {
        UserRentalsServiceRequest request = new UserRentalsServiceRequest();
        request.setPayload(new UserRentalsRequestBody());

        serviceRequester.executeUserRentalRequest(request, new RentalsListener());
    }


    /**
     * Loads invoices between the two dates. InvoiceListListener puts the result into the invoice
     * fragment.
     */
    public void fetchInvoicesByDate(Date dateFrom, Date dateTo) {
        RetrieveUserInvoicesRequestBody payload = new RetrieveUserInvoicesRequestBody();
        payload.setFromDate(dateFrom);
        payload.setToDate(dateTo);

        RetrieveUserInvoicesServiceRequest request = new RetrieveUserInvoicesServiceRequest();
        request.setPayload(payload);

        serviceRequester.executeRetrieveUserInvoiceRequest(request, new InvoiceListListener());
    }


    /**
     * The reply goes to TicketsListener, which ends the reservation chain.
     */
    public void fetchReservationsByDate(Date dateFrom, Date dateTo) {
        RetrieveTicketsReservationRequestBody payload = new RetrieveTicketsReservationRequestBody();
        payload.setFromDate(dateFrom);
        payload.setToDate(dateTo);
        payload.setLanguageID(CommonUtility.localeRequestCode());

        RetrieveTicketsReservationServiceRequest request = new RetrieveTicketsReservationServiceRequest();
        request.setPayload(payload);

        serviceRequester.executeRetrieveTicketsReservationRequest(request, new TicketsListener());
    }


    /**
     * Invoices cover the last year and reservations the last six months, each counted back from
     * now; the reservations come after the scores (fetchScore).
     */
    @Override
    public void onFragmentViewCreated(Fragment fragment) {
        if (fragment instanceof HistoryInvoiceFragment)
            loadInvoicesLastYear();
        else if (fragment instanceof HistoryReservationFragment)
            fetchScore();
    }


    @Override
    public void onInvoiceClick(UserInvoiceData invoice) {
        // If running on Android versions 11 or earlier, we also need the external storage permission to download and save the invoice
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Cleared first, so an id left from an earlier tap is not downloaded after this grant.
            pendingInvoiceId = null;
            // The id is kept only when the invoice has data. Otherwise a later grant downloads
            // nothing.
            if (invoice != null && invoice.getDataInvoice() != null)
                pendingInvoiceId = invoice.getIdInvoice();

            // The request code 1001 is matched again in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1001);
        }
        else
            fetchInvoice(invoice.getIdInvoice());
    }


    /**
     * Invoked after possibly asking user permission for read / write to SD card.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result, as from an interrupted request, or a denial does nothing, and the user
        // has to tap the invoice again.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingInvoiceId != null)
                fetchInvoice(pendingInvoiceId);
        }
    }


    public void loadInvoicesLastYear() {
        Calendar calTo = Calendar.getInstance();
        Calendar calFrom = Calendar.getInstance();
        // The range runs from the same clock time one year back up to now.
        calFrom.add(Calendar.YEAR, -1);

        fetchInvoicesByDate(calFrom.getTime(), calTo.getTime());
    }


    public void loadReservationsLastSixMonths() {
        Calendar calTo = Calendar.getInstance();
        Calendar calFrom = Calendar.getInstance();
        // Calendar clamps the day to the target month's length. So day 31, in a month whose date
        // six months earlier has only 30 days, becomes day 30.
        calFrom.add(Calendar.MONTH, -6);

        fetchReservationsByDate(calFrom.getTime(), calTo.getTime());
    }
}
