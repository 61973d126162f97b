/*
 * Turns a tariff plan response into the car valet no-show dialog, shown through the given
 * activity, and then logs the reservation ID in ReservationCache. On success it finds the package
 * whose tariff ID matches the reservation's tariff plan and puts that package's penalty into the
 * description. On error it shows the same dialog without a penalty amount. Each dialog offers a
 * button that calls openReservations and a close button.
 */
package com.garsalio.enjoy.activity;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;

import app.support.FormatUtils;
import app.support.ReservationCache;

import java.util.Locale;

class NoShowListener  extends NetworkRequestListener<ValetTariffPlanServiceResponse> {

    final BaseCommonActivity activity;
    final ReservationHistoryData reservationData;
    NoShowListener(BaseCommonActivity activity, ReservationHistoryData reservationData) {
        this.activity = activity;
        this.reservationData = reservationData;
    }

    @Override
    public void onNetworkRequestStarted() {}

    @Override
    public void onNetworkRequestFinished() {}

    @Override
    public void onResponseError(String errorMessage, ValetTariffPlanServiceResponse responseBody) {
        super.onResponseError(errorMessage, responseBody);
        // Locale.ITALY fixes number formatting to Italian conventions, whatever the device locale
        // is.
        final String description = String.format(Locale.ITALY,
                activity.getString(R.string.carvalet_noshow_description),
                UserSessionManager.getSessionData().getSystemSettings().CAR_VALET_NO_SHOW_MINUTI,
                null);
        MessageDialog.SingleButtonCallback callback = dialog -> {
            activity.openReservations();
            return true;
        };
        activity.showMessageDialog(R.drawable.ic_alert_error,
                activity.getString(R.string.carvalet_noshow_title),
                description,
                activity.getString(R.string.carvalet_show_reservation_CTA), callback,
                activity.getString(R.string.close), null, false);
        ReservationCache.logReservation(reservationData.getReservationID());
    }

    @Override
    public void onResponseSuccess(ValetTariffPlanServiceResponse responseBody) {
        // A null or empty package list skips both the dialog and the cache log entry.
        if(responseBody.getPayload().getPackageList()!=null && responseBody.getPayload().getPackageList().size()>0){
            // Starts from a new PackageItem, so when no tariff ID matches, the penalty is read
            // from this default instance.
            PackageItem packageItem= new PackageItem();
            for (PackageItem pack:responseBody.getPayload().getPackageList()) {
                // Uses equals on getTariffId(), so each package needs a non-null tariff ID; the
                // first match wins.
                if (pack.getTariffId().equals(reservationData.getTariffPlanToBeUsed())){
                    packageItem=pack;
                    break;
                }
            }

            final String description = String.format(Locale.ITALY,
                    activity.getString(R.string.carvalet_noshow_description),
                    UserSessionManager.getSessionData().getSystemSettings().CAR_VALET_NO_SHOW_MINUTI,
                    FormatUtils.formatWithUnit(packageItem.getCarValetPenalty(), activity.getString(R.string.euro)));
            MessageDialog.SingleButtonCallback callback = dialog -> {
                activity.openReservations();
                return true;
            };
            activity.showMessageDialog(R.drawable.ic_alert_error,
                    activity.getString(R.string.carvalet_noshow_title),
                    description,
                    activity.getString(R.string.carvalet_show_reservation_CTA), callback,
                    activity.getString(R.string.close), null, false);
            ReservationCache.logReservation(reservationData.getReservationID());
        }
    }
}
