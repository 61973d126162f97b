package app.support;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import com.garsalio.enjoy.wrapper.LatLng;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;
import java.util.Locale;

/**
 * Driving directions to a place in the navigation app, the address of a position, whether Google
 * Play services are there, and the names of the car's Bluetooth states for the logs.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    /**
     * Opens the navigation app (whichever handles a "geo:" address) on the place, with its label.
     */
    public static void openNavigation(Context context, String label, double latitude, double longitude) {
        String position = latitude + "," + longitude;
        Uri uri = Uri.parse("geo:" + position + "?q=" + Uri.encode(position + (label != null ? "(" + label + ")" : "")));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The first address line of the position; null when none is known.
     */
    public static String resolveAddress(Context context, LatLng position) {
        if (position == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(position.latitude, position.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static String endRentalStatusName(Enum<?> status) {
        return statusName(status);
    }

    public static String operativeStatusName(Enum<?> status) {
        return statusName(status);
    }

    public static String engineStatusName(Enum<?> status) {
        return statusName(status);
    }

    public static String linkStatusName(Enum<?> status) {
        return statusName(status);
    }

    private static String statusName(Enum<?> status) {
        return status != null ? status.name() : null;
    }
}
