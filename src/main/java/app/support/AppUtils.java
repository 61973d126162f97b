package app.support;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;

/**
 * App-wide helpers of the screens: the web site's page addresses, view intents, the feedback of a
 * car command (vibration and beep), labels and car images.
 */
public final class AppUtils {

    /** The web site the site pages (FAQ, how-to, shop, forms) are relative to. */
    private static final String SITE_URL = "https://carsharing.example";

    private AppUtils() {
    }

    /**
     * The address of a site page: a relative path is put under the web site, a full address is
     * kept.
     */
    public static String buildSiteUrl(String url) {
        if (url == null) {
            return SITE_URL;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return SITE_URL + (url.startsWith("/") ? "" : "/") + url;
    }

    /**
     * The site page of a service context (city) and vehicle type: their path segments follow the
     * page, each when given, and the address ends with "/" so a page number can follow.
     */
    public static String buildStationBasedUrl(String url, String context, String vehicleType) {
        StringBuilder builder = new StringBuilder(buildSiteUrl(url));
        if (context != null && !context.isEmpty()) {
            appendSegment(builder, context);
        }
        if (vehicleType != null && !vehicleType.isEmpty()) {
            appendSegment(builder, vehicleType);
        }
        if (builder.charAt(builder.length() - 1) != '/') {
            builder.append('/');
        }
        return builder.toString();
    }

    private static void appendSegment(StringBuilder builder, String segment) {
        if (builder.charAt(builder.length() - 1) != '/') {
            builder.append('/');
        }
        builder.append(Uri.encode(segment.toLowerCase()));
    }

    /**
     * The site page in a language ("lang" query parameter), with an extra query when given.
     */
    public static String buildUrl(String url, String language, String extraQuery) {
        String page = buildSiteUrl(url);
        StringBuilder builder = new StringBuilder(page);
        builder.append(page.contains("?") ? '&' : '?').append("lang=").append(language);
        if (extraQuery != null && !extraQuery.isEmpty()) {
            builder.append('&').append(extraQuery);
        }
        return builder.toString();
    }

    /**
     * The service context of the city the user is in; null before a city is known.
     */
    public static String getCurrentContext() {
        SystemActiveCityData city = UserSessionManager.getSessionData() != null ? UserSessionManager.getSessionData().getCurrentActiveCity() : null;
        return city != null ? city.getContext() : null;
    }

    /**
     * An intent that shows the address (web page, "tel:" number, ...) in the app that handles it.
     */
    public static Intent buildViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * A short vibration: the car accepted a command.
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * A short beep with the vibration.
     */
    public static void playBeep(Context context) {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        new Handler(Looper.getMainLooper()).postDelayed(tone::release, 200);
    }

    /**
     * The label of a point-of-interest attribute: the string resource of that name, else the
     * name itself.
     */
    public static String getPoiLabel(ReservationPoiData poi, Context context, String attributeName) {
        if (attributeName == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(attributeName.replace("-", "_"), "string", context.getPackageName());
        return id != 0 ? context.getString(id) : attributeName;
    }

    /**
     * The image of a car model, by its name; the 500's image for a model not known.
     */
    public static int getCarImageResource(String carName) {
        String name = carName != null ? carName.toLowerCase() : "";
        if (name.contains("500")) {
            return R.drawable.img_500_veichle_model;
        } else if (name.contains("doblò") || name.contains("doblo")) {
            return R.drawable.img_doblo_veichle_model;
        } else if (name.contains("yoyo")) {
            return R.drawable.img_xev_veichle_model;
        } else if (name.contains("yaris")) {
            return R.drawable.img_yaris_vehicle_model;
        } else if (name.contains("600")) {
            return R.drawable.img_600_vehicle_model;
        } else if (name.contains("pandina")) {
            return R.drawable.img_panda_vehicle_model;
        } else if (name.contains("clio")) {
            return R.drawable.img_clio_vehicle_model;
        }
        return R.drawable.img_500_veichle_model;
    }
}
