/*
 * Static helpers shared across the app, covering locale-dependent parameters, payment-card
 * display, date checks against a session clock offset, map distances and nearest-item searches,
 * licence-plate validation, bitmap scaling and Base64 encoding, raw HTTP streams, and JSON
 * building and parsing. The class holds no state of its own; the date and card-flag helpers read
 * `UserSessionManager.getSessionData()`. The nearest-item searches rank candidates with
 * `computeEuclideanDistance`, while `findNearestActiveCity` measures real meters through
 * `haversineDistanceMeters`. Both image encoders halve the picture with `scaleBitmap` before
 * compressing. `isWithinOneDay` and `isWithinOneHour` both measure their gap with
 * `getElapsedTime`.
 */
package com.garsalio.enjoy.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.widget.ImageView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import app.support.BaseLogger;
import app.support.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract with only static members, so callers use it without creating an instance.
 */
public abstract class CommonUtility {

    /**
     * Converts dp to pixels using the display density and rounds to the nearest pixel. For
     * example, at density 1.5 a width of 25 dp gives 25 * 1.5 + 0.5 = 38.0, so 38 px. It changes
     * the view's existing LayoutParams in place and also returns them, so the view must already
     * have params set.
     */
    public static ViewGroup.LayoutParams setImageSizeDp(Context context, int wD, int hD, ImageView iv) {
        final float scale = context.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        int w = (int) (wD * scale + 0.5f);
        int h = (int) (hD * scale + 0.5f);
        lp.width= w;
        lp.height = h;
        iv.setLayoutParams(lp);
        return lp;
    }

    /**
     * Only a default locale exactly equal to `Locale.ITALY` (Italian language, Italy country)
     * counts as Italian here and in the three methods below. A plain Italian locale without a
     * country, or Italian for another country, gets the English branch.
     */
    public static String langQueryParam() {
        Locale defaultLocale = Locale.getDefault();
        if (defaultLocale!= null && defaultLocale.equals(Locale.ITALY))
            return "";
        else return "&lang=EN";
    }

    /**
     * Uses the same locale rule as `langQueryParam`, but returns the "!EN" form instead of a query
     * parameter.
     */
    public static String langQueryParamNegated() {
        Locale defaultLocale = Locale.getDefault();
        if (defaultLocale!= null && defaultLocale.equals(Locale.ITALY))
            return "";
        else return "!EN";
    }

    /**
     * Returns one of two fixed request codes, chosen by the same `Locale.ITALY` test.
     */
    public static int localeRequestCode() {
        Locale defaultLocale = Locale.getDefault();
        if (defaultLocale!= null && defaultLocale.equals(Locale.ITALY))
            return 10002;
        else return 10001;
    }

    /**
     * `isItalian` relies on this method, so it follows the same exact-locale rule.
     */
    public static String languageCode() {
        Locale defaultLocale = Locale.getDefault();
        if (defaultLocale!= null && defaultLocale.equals(Locale.ITALY))
            return "it";
        else return "en";
    }

    /**
     * Passing a null receiver reads the last sticky battery broadcast without registering
     * anything. The percentage is level * 100 / scale; for example, level 50 with scale 200 gives
     * 25.0. Returns null when no sticky battery intent is available.
     */
    public static Float getBatteryLevel(Context context) {
        Float batteryLevel = null;
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            batteryLevel =  ((float)(level * 100)) /scale;
        }
        return batteryLevel;
    }

    /**
     * Each known city has its own cluster drawable; UNKNOWN and any other value get the
     * free-floating cluster icon.
     */
    public static int getClusterIcon(Macros.Extra.CityType cityType) {
        switch (cityType) {
            case ROMA:
                return R.drawable.ic_cluster_city_roma;
            case TORINO:
                return R.drawable.ic_cluster_city_torino;
            case MILANO:
                return R.drawable.ic_cluster_city_milan;
            case FIRENZE:
                return R.drawable.ic_cluster_city_firenze;
            case BOLOGNA:
                return R.drawable.ic_cluster_city_bologna;
            default:
                return R.drawable.cluster_free_floating_new;
        }
    }

    /**
     * Unlike `getClusterIcon`, this method has no separate fallback: UNKNOWN and any unlisted city
     * get the Roma icon.
     */
    public static int getCityIconRes(Macros.Extra.CityType cityType) {
        switch (cityType) {
            case MILANO:
                return R.drawable.ic_city_milano;
            case TORINO:
                return R.drawable.ic_city_torino;
            case FIRENZE:
                return R.drawable.ic_city_firenze;
            case BOLOGNA:
                return R.drawable.ic_city_bologna;
            default:
                return R.drawable.ic_city_roma;
        }
    }

    /**
     * Brand matching ignores case, and both "master" and "mastercard" map to the same icon. A null
     * or unrecognised brand gets the no-card drawable.
     */
    public static int getCardBrandIcon(CardData cardData) {
        String brand = cardData.getBrand();
        if (brand != null) {
            if (brand.equalsIgnoreCase("visa")) {
                return R.drawable.card_visa;
            } else if (brand.equalsIgnoreCase("master") ||
                    brand.equalsIgnoreCase("mastercard")) {
                return R.drawable.card_mastercard;
            } else if (brand.equalsIgnoreCase("maestro")) {
                return R.drawable.card_maestro;
            } else if (brand.equalsIgnoreCase("vpay")) {
                return R.drawable.card_vpay;
            } else if (brand.equalsIgnoreCase("amex")) {
                return R.drawable.card_amex;
            } else if (brand.equalsIgnoreCase("paypal")) {
                return R.drawable.card_paypal;
            }
        }
        return R.drawable.ic_no_card;
    }

    /**
     * Keeps the first four and last four characters and stars out the rest. For example, a
     * 16-character pan gets 8 stars overlaid on positions 4 to 11, giving "1234********3456".
     * PayPal values, pans of 8 characters or fewer, and cards with a null brand are returned
     * unchanged.
     */
    public static String getMaskedPan(CardData cardData) {
        String pan = cardData.getPan();
        String brand = cardData.getBrand();
        if (pan != null && brand != null) {
            if (brand.equalsIgnoreCase("paypal")) return pan;
            if (pan.length() > 8) {
                String stars = StringUtils.repeat("*", pan.length() - 8);
                return StringUtils.overlay(pan, stars, 4, pan.length() - 4);
            }
        }
        return pan;
    }


    /**
     * The checks run in order: PayPal first, and the Mastercard check is a case-sensitive
     * substring test for "master". An unrecognised brand is returned as stored, and a null brand
     * gives an empty string.
     */
    public static String getCardBrandName(Context context, CardData cardData) {
        String brand = cardData.getBrand();
        if (brand != null) {
            if (brand.equalsIgnoreCase("paypal")) {
                return context.getString(R.string.payment_method_paypal);
            } else if (brand.equalsIgnoreCase("visa")) {
                return context.getString(R.string.payment_method_visa);
            } else if (brand.contains("master")) {
                return context.getString(R.string.payment_method_mastercard);
            } else if (brand.equalsIgnoreCase("maestro")) {
                return context.getString(R.string.payment_method_maestro);
            } else if (brand.equalsIgnoreCase("vpay")) {
                return context.getString(R.string.payment_method_vpay);
            } else if (brand.equalsIgnoreCase("amex")) {
                return context.getString(R.string.payment_method_amex);
            } else {
                return cardData.getBrand();
            }
        } else {
            return "";
        }
    }

    /**
     * Expects exactly 10 characters, with day, month and year at positions 0-1, 3-4 and 6-9. The
     * ranges are checked before the formatter runs, so a month of 13 returns null without parsing.
     * Non-digits at those positions make `Integer.parseInt` throw `NumberFormatException`, which
     * this method does not catch. Only `ParseException` from the formatter is logged and turned
     * into null.
     */
    public static Date parseDate(String dateString, SimpleDateFormat format) {
        if (dateString != null && dateString.length() == 10) {
            int day = Integer.parseInt(dateString.substring(0, 2));
            int month = Integer.parseInt(dateString.substring(3, 5));
            int year = Integer.parseInt(dateString.substring(6, 10));
            if ((day >= 1 && day <= 31) && (month >= 1 && month <= 12) && (year >= 1900 && year <= 2100)) {
                try {
                    return format.parse(dateString);
                } catch (ParseException e) {
                    LogInstrumentation.e("UtilityCommon","getDateFromString: " + e);
                    return null;
                }
            }
        }
        return null;
    }
    /**
     * Masks off the alpha byte and pads to six hex digits. For example, 0xFF336699 gives
     * "#336699", and 0x0000FF gives "#0000FF".
     */
    public static String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Scales a Bitmap by a factor and maintaining the width/height ratio.
     *
     * @param bitmap The bitmap to scale.
     * @param scale    The scale factor for the bitmap.
     * @param recycle  True to recycle the original bitmap, false otherwise.
     *
     * @return The scaled bitmap or the source bitmap if no scaling is required.
     *
     * @throws IllegalArgumentException if width or height is <= 0
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean recycle) {
        // The target size is rounded from the scaled dimensions; for example, 201 x 100 at 0.5
        // gives 101 x 50.
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        // When rounding leaves the size unchanged, the same instance is returned and it is not
        // recycled, even if `recycle` is true.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap target = Bitmap.createBitmap(width, height, getBitmapConfig(bitmap));
        Canvas canvas = new Canvas(target);
        // Scaling the canvas instead of the bitmap lets `drawBitmap` at (0,0) fill the smaller
        // target. The filter and dither flags smooth the resampled pixels.
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Recycling happens only after drawing, because the source pixels are still needed until
        // then.
        if (recycle) bitmap.recycle();
        return target;
    }

    /**
     * Some bitmaps report a null config, and `createBitmap` needs one, so ARGB_8888 is used as the
     * fallback.
     */
    private static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        return config;
    }

    /**
     * "Now" is the device clock shifted by the session's stored delta in seconds. The diff is the
     * requested time minus that shifted now, so any past time gives a negative diff and also
     * returns true; only times more than 86400 seconds ahead return false.
     */
    public static boolean isWithinOneDay(String dateStringServer) {

        try {
            long seconds = UserSessionManager.getSessionData().getValetSystemDateTimeDelta();
            // The quoted 'Z' is a literal character, so the string is read in the device's default
            // time zone, not as UTC.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALY);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.SECOND, (int) seconds);

            Date requestedDate = format.parse(dateStringServer);
            Date todayDate = c.getTime();

            if (requestedDate != null) {
                long diff = CommonUtility.getElapsedTime(todayDate, requestedDate, TimeUnit.SECONDS);
                BaseLogger.logEnjoy("seconds: " + diff);
                return diff <= ( 24 * 60 * 60 );
            }
        } catch (ParseException e) {
            return false;
        }
        return false;
    }

    /**
     * Works the same as `isWithinOneDay` but with a 3600-second limit. For example, a time 3599 s
     * ahead of the shifted now returns true and one 3601 s ahead returns false. Past times also
     * return true.
     */
    public static boolean isWithinOneHour(String dateStringServer) {

        try {
            long seconds = UserSessionManager.getSessionData().getValetSystemDateTimeDelta();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALY);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.SECOND, (int) seconds);

            Date requestedDate = format.parse(dateStringServer);
            Date todayDate = c.getTime();

            if (requestedDate != null) {
                long diff = CommonUtility.getElapsedTime(todayDate, requestedDate, TimeUnit.SECONDS);
                BaseLogger.logEnjoy("seconds: " + diff);
                return diff <= ( 60 * 60 );
            }
        } catch (ParseException e) {
            return false;
        }
        return false;
    }

    /**
     * Returns second minus first, so the result is negative when `secondDate` is earlier.
     * `TimeUnit.convert` truncates toward zero, so 1500 ms becomes 1 second and -1500 ms becomes
     * -1.
     */
    public static long getElapsedTime(Date firstDate, Date secondDate, TimeUnit timeUnit) {
        long diffInMillies = secondDate.getTime() - firstDate.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    /**
     * True only under the exact `Locale.ITALY` rule used by `languageCode`.
     */
    public static boolean isItalian() {
        return languageCode().equals("it");
    }
    /**
     * A null input returns null without parsing. Any exception thrown while parsing is logged and
     * turned into null. The raw `Class` parameter means callers must cast the returned Object
     * themselves.
     */
    public static Object fromJsonSafe(String json, Class aClass) {
        if (json == null)
            return null;
        try {
            json.replace("\\", "");
            Gson gson = GsonFactory.defaultGson();
            return gson == null ? gson.fromJson(json, aClass) : GsonInstrumentation.fromJson(gson, json, aClass);
        }
        catch (Exception ex) {
            ErrorLogger.logException(ex);
            return null;
        }
    }

    /**
     * Looks up the "don't show again" map in session data under the key from `buildCardKey`. A
     * null or empty card id, a missing map, a missing key or a null stored value all return false.
     * For example, card id "42" reads the entry "cardId42".
     */
    public static boolean getBooleanFlag(String cardId) {
        String cardKey = CommonUtility.buildCardKey(cardId);
        if (!cardKey.isEmpty() &&
                (UserSessionManager.getSessionData().getDontShowAgainCards() != null &&
                        UserSessionManager.getSessionData().getDontShowAgainCards().containsKey(cardKey))
                && UserSessionManager.getSessionData().getDontShowAgainCards().get(cardKey) != null)
            return UserSessionManager.getSessionData().getDontShowAgainCards().get(cardKey);
        else
            return false;
    }

    public static String buildCardKey(String cardId) {
        return (cardId != null && !cardId.isEmpty()) ? "cardId" + cardId : "";
    }

    /**
     * A non-empty popupId takes priority. Otherwise both categories are needed; for example,
     * category 3 with subCategory 7 gives "dynamicDialogCategory3subCategory7". Every other case
     * shares the single id "emptyId".
     */
    public static String buildDynamicDialogId(Integer category, Integer subCategory, String popupId) {
        if ((popupId != null && !popupId.isEmpty()))
            return "dynamicDialogIdPopup" + popupId;
        if (category != null && subCategory != null)
            return "dynamicDialogCategory" + category.toString() + "subCategory" + subCategory.toString();
        else
            return "emptyId";
    }
    /**
     * Like `buildCardKey`, a null or empty id gives an empty string rather than a bare prefix.
     */
    public static String buildLayerMapId(String layerMappaId) {
        return (layerMappaId != null && !layerMappaId.isEmpty()) ? "layerMappaId" + layerMappaId : "";
    }

    /**
     * Treats latitude and longitude degrees as flat x/y coordinates, so the result is in degrees,
     * not meters. It is only meaningful for ranking candidates, which is how the find-nearest
     * methods use it. Returns null if either point is null.
     */
    public static Double computeEuclideanDistance(LatLng coord1, LatLng coord2) {
        if(coord1 !=null && coord2 != null)
            return Math.sqrt((coord1.latitude - coord2.latitude) * (coord1.latitude - coord2.latitude) +
                    (coord1.longitude - coord2.longitude) * (coord1.longitude - coord2.longitude));
        else return null;
    }

    /**
     * Great-circle distance using the mean Earth radius of 6371 km. For example, two points one
     * degree of latitude apart on the same meridian give c = 2 * atan2(sin(0.5°), cos(0.5°)) =
     * 0.017453 rad, so about 111.2 km.
     */
    public static Double haversineDistanceKm(LatLng src, LatLng dest) {
        if (src == null || dest == null) {
            return null;
        }

        final int R = 6371;

        double latDistance = Math.toRadians(dest.latitude - src.latitude);
        double lonDistance = Math.toRadians(dest.longitude - src.longitude);

        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(src.latitude)) * Math.cos(Math.toRadians(dest.latitude))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return R * c;
    }

    /**
     * Multiplies the kilometer result by 1000 and passes a null result through unchanged.
     */
    public static Double haversineDistanceMeters(LatLng src, LatLng dest) {
        Double kmDistance =  haversineDistanceKm(src, dest);
        return kmDistance != null ? kmDistance * 1000 : null;
    }

    /**
     * Each parking must have a location: a null `getLatLon()` makes the distance null, and
     * unboxing it into the double throws. The strict comparison keeps the earliest entry among
     * equal distances. A null list or destination, or an empty list, returns null.
     */
    public static SystemParkingPoiLayerData findNearestParkingPoi(List<SystemParkingPoiLayerData> parkingPoiLayerData, LatLng destination) {
        SystemParkingPoiLayerData nearestParkingData = null;
        if (parkingPoiLayerData == null || destination == null) return nearestParkingData;
        SystemParkingPoiLayerData parking;
        double distance;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < parkingPoiLayerData.size(); i++) {
            parking = parkingPoiLayerData.get(i);
            distance = computeEuclideanDistance(parking.getLatLon(), destination);
            if (nearestDistance > distance) {
                nearestParkingData = parking;
                nearestDistance = distance;
            }
        }
        return nearestParkingData;
    }

    //get nearest poi of the given type
    public static ReservationPoiData findNearestPoiByType(List<ReservationPoiData> poidata, LatLng destination, int poiType) {
        ReservationPoiData nearestParkingData = null;
        if (poidata == null || destination == null) return nearestParkingData;
        ReservationPoiData parking;
        double distance;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < poidata.size(); i++) {
            parking = poidata.get(i);
            // Entries with no location are skipped before measuring. Distance is computed for
            // every located entry, but only entries of the requested type compete. The first
            // matching entry is always taken whatever its distance, so a list with one match
            // returns that match.
            if(parking.getLocationData()==null) continue;
            distance = computeEuclideanDistance(parking.getLocationData(), destination);
            if (parking.getPoiTypeId().intValue() == poiType && (nearestParkingData == null || nearestDistance > distance)){
                nearestParkingData = parking;
                nearestDistance = distance;
            }
        }
        return nearestParkingData;
    }

    //get nearest car; after the first one, only cars with the current plate replace it
    public static CarData findNearestCar(List<CarData> carData, CarData currentCarData, LatLng destination) {
        // A placeholder car with plate "-1" gives the plate comparison a non-null target when no
        // current car is given.
        if(currentCarData == null){
            currentCarData = new CarData();
            currentCarData.setCarPlate("-1");
        }
        CarData nearestCarData = null;
        if (carData == null || destination == null) return nearestCarData;
        CarData car;
        double distance;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < carData.size(); i++) {
            car = carData.get(i);
            // Each car must have location data, or this line throws.
            distance = computeEuclideanDistance(car.getLocationData().getLatLon(), destination);
            if (nearestCarData == null || (nearestDistance > distance && car.getCarPlate().equals(currentCarData.getCarPlate()))) {
                // The distance is written onto the caller's `CarData` object each time it becomes
                // the chosen car. A car that is later replaced keeps the distance it was given.
                car.setUserCarDistance(distance);
                nearestCarData = car;
                nearestDistance = distance;
            }
        }
        return nearestCarData;
    }

    /**
     * Returns the first city in list order whose location lies within maxDistMeters by haversine
     * distance. The loop stops at the first hit, so when radii overlap the list order decides, not
     * proximity. Cities without a location are skipped.
     */
    public static SystemActiveCityData findNearestActiveCity(List<SystemActiveCityData> cities, LatLng destination, double maxDistMeters) {
        SystemActiveCityData matchedCity = null;
        if (destination == null || cities == null) return matchedCity;
        SystemActiveCityData systemActiveCity;
        for (int i = 0; i < cities.size(); i++) {
            systemActiveCity = cities.get(i);
            LatLng cityPos = systemActiveCity.getLocation();
            if(cityPos==null) continue;
            Double distanceMeters = CommonUtility.haversineDistanceMeters(cityPos , destination);
            if (distanceMeters!=null && distanceMeters <= maxDistMeters) {
                matchedCity = systemActiveCity;
                break;
            }
        }
        return matchedCity;
    }

    /**
     * Returns the first city whose parking ID equals the given id; a later duplicate is never
     * reached. Each city's parking ID is unboxed, so it must not be null.
     */
    public static SystemActiveCityData findActiveCityByParkingId(List<SystemActiveCityData> cities, int parkingId) {
        SystemActiveCityData matchedCity = null;
        if (cities == null)
            return matchedCity;
        SystemActiveCityData systemActiveCity;
        for (int i = 0; i < cities.size(); i++) {
            systemActiveCity = cities.get(i);
            if (systemActiveCity.getParkingID().intValue() == parkingId) {
                matchedCity = systemActiveCity;
                break;
            }
        }
        return matchedCity;
    }

    /**
     * Searches each city's parking/POI layers for the POI id and returns the owning city at the
     * first match. A city whose layer list is null makes the loop throw. Returns null only when no
     * layer in any city matches.
     */
    public static SystemActiveCityData findActiveCityByPoiId(List<SystemActiveCityData> cities, int poiId) {
        SystemActiveCityData matchedCity = null;
        if (cities == null)
            return matchedCity;
        SystemActiveCityData systemActiveCity;
        for (int i = 0; i < cities.size(); i++) {
            systemActiveCity = cities.get(i);
            for(SystemParkingPoiLayerData mappa: systemActiveCity.getSystemParkingPoiLayerData()){
                if(mappa.getPoiId().intValue() == poiId){
                    return systemActiveCity;
                }
            }
        }
        return matchedCity;
    }

    /*
    isValidPlate = true se:
    non richiesta
    oppure length compresa tra 9 e 10 e tutto alfanumerico, e inoltre:
    se inizia con "U1", length = 10 e l'ultimo carattere è alfabetico
    altrimenti [3:9] numerico e (length = 9 oppure [9:10] alfabetico)
    altrimenti = false
     */
    public static boolean isValidPlate(String text, boolean required) {
        // Example of the non-"U1" branch: "XY1234567" has 9 alphanumeric characters, characters 3
        // to 8 ("234567") are numeric and the length is 9, so it is valid. When required is true,
        // text must be non-null, since `length()` is called on it.
        boolean valid;
        if (!required) {
            return true;
        }
        // The length check of 9 or 10 runs first, so the fixed-index `substring` calls below
        // cannot go out of range.
        if (text.length() > 8 && text.length() < 11 && isAlphanumeric(text)) {
            if (text.substring(0, 2).equalsIgnoreCase("U1"))
                valid = text.length() == 10 && isAlphabetic(text.substring(9));
            else
                valid = (isNumeric(text.substring(3, 9)) && (text.length() == 9 || isAlphabetic(text.substring(9))));
        }
        else
            valid = false;
        return valid;
    }

    /**
     * This method and the two below match ASCII characters only, and an empty string matches.
     * `isValidPlate` depends on that: `substring(9)` is only read when the length is 10, so it is
     * always exactly one character.
     */
    public static boolean isAlphanumeric(String text){
        return text.matches("^[a-zA-Z0-9]*$");
    }
    public static boolean isAlphabetic(String text){
        return text.matches("^[a-zA-Z]*$");
    }
    public static boolean isNumeric(String text){
        return text.matches("^[0-9]*$");
    }

    /**
     * Uppercasing first makes the match ignore case, so "yoyo" and "YoYo" both return true.
     */
    public static boolean containsYoyo(String text){
        return text.toUpperCase().contains("YOYO");
    }

    /**
     * `trim` removes characters up to and including space, so a string of only spaces or control
     * characters counts as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Lowercases before matching, so "Milano" and "MILANO" both map to MILANO. Null and any
     * unlisted name give UNKNOWN.
     */
    public static Macros.Extra.CityType parseCityType(String city) {
        if (city == null) return Macros.Extra.CityType.UNKNOWN;
        switch (city.toLowerCase()) {
            case "milano":
                return Macros.Extra.CityType.MILANO;
            case "torino":
                return Macros.Extra.CityType.TORINO;
            case "roma":
                return Macros.Extra.CityType.ROMA;
            case "firenze":
                return Macros.Extra.CityType.FIRENZE;
            case "bologna":
                return Macros.Extra.CityType.BOLOGNA;
            default:
                return Macros.Extra.CityType.UNKNOWN;
        }
    }

    public static void clearCookies(Context context){
        BaseLogger.logToBugfender("CookieManager", "Using clearCookies code for API >=" + String.valueOf(22));
        // `removeAllCookies` with a null callback runs asynchronously. `flush` then writes the
        // cookie store's current state to persistent storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        // `createTempFile` puts a generated unique string between prefix and suffix, so two calls
        // in the same second never collide. If the external files directory is null, Java falls
        // back to the system temp directory.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * The body is written and its stream closed before the response is read. The caller owns the
     * returned stream and must close it. An error status makes `getInputStream` throw
     * `IOException`, which is passed to the caller.
     */
    public static InputStream postJsonForStream(String json, String url) throws IOException {
        URL endpoint = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(endpoint.openConnection());
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.setDoOutput(true);

        try (OutputStream os = connection.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }

        return connection.getInputStream();
    }

    /**
     * Uses the default GET method. Any failure, including a malformed URL or an error status, is
     * logged and returns null instead of throwing.
     */
    public static InputStream openUrlStream(String url) {
        try {
            URLConnection connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(new URL(url).openConnection());
            connection.connect();
            return connection.getInputStream();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            return null;
        }
    }

    /**
     * The input stream is closed in `finally` even if decoding fails. A close failure is only
     * logged, because the decoded bitmap is still usable.
     */
    public static String compressImageToBase64(Context context, Uri uri, final long maxme, Bitmap.CompressFormat compressFormat) throws FileNotFoundException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        Bitmap originalBitmap;
        try {
            originalBitmap = BitmapFactoryInstrumentation.decodeStream(inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ErrorLogger.logException(e);
                }
            }
        }
        // Scale bitmap by a factor of 0.5
        originalBitmap = CommonUtility.scaleBitmap(originalBitmap, 0.5f, true);
        // Starting with an empty array forces at least one pass through the loop.
        byte[] speed = new byte[0];
        int quality = 100;

        // Quality drops by 10 after each attempt, and the loop exits once quality reaches 10. That
        // means attempts run at 100, 90, down to 20: at most nine. If even quality 20 exceeds
        // maxme, that last oversized result is returned anyway. The PNG format ignores quality, so
        // every pass gives the same size.
        while (speed.length==0 || speed.length > maxme) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            originalBitmap.compress(compressFormat, quality, stream);
            speed = stream.toByteArray();
            quality = quality - 10;

            if (quality == 10) {
                break;
            }
        }
        return Base64.encodeToString(speed, Base64.NO_WRAP);

    }

    /**
     * Reads the URI's path as a local file path, so it suits file URIs. The halved bitmap is
     * encoded as JPEG at fixed quality 60, with no size limit, and NO_WRAP keeps the Base64 on one
     * line.
     */
    public static String encodeFileToBase64(Uri uri) {
        Bitmap unscaledBitmap = BitmapFactoryInstrumentation.decodeFile(uri.getPath());
        // Scale bitmap by a factor of 0.5
        Bitmap bitmap = CommonUtility.scaleBitmap(unscaledBitmap, 0.5f, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream); // convert to jpeg

        byte[] imageBytes = stream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    public static  void applyGradientBackground(View view, final int startColor, final int endColor, final float cornerRadius){
        // Waits for the pre-draw pass because the view's width and height are only known after
        // layout. The view must have a non-zero size by then, since `createBitmap` needs positive
        // dimensions.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Remove the listener first to avoid multiple calls
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                int width = view.getWidth();
                int height = view.getHeight();
                // The gradient is defined along the diagonal of a maxSize square and then scaled
                // into width x height, so it always runs corner to corner. For example, 400 x 100
                // gives maxSize 400 and scale (1, 0.25), so the gradient runs from (0,0) to
                // (400,100).
                int maxSize = Math.max(width, height);

                // Create a bitmap with the view's dimensions
                Bitmap gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(gradientBitmap);

                // Stretch the gradient to the view's aspect ratio
                Matrix matrix = new Matrix();
                matrix.setScale((float) width / maxSize, (float) height / maxSize);

                // Create a linear gradient with the stretched matrix
                LinearGradient gradient = new LinearGradient(0f, 0f, maxSize, maxSize, startColor, endColor, Shader.TileMode.CLAMP);
                gradient.setLocalMatrix(matrix);

                // Paint the gradient on the canvas
                Paint paint = new Paint();
                paint.setShader(gradient);
                paint.setAntiAlias(true); // Enable anti-aliasing

                // Draw the gradient with rounded corners if radius > 0
                if (cornerRadius > 0) {
                    RectF rect = new RectF(0f, 0f, (float) width, (float) height);
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                } else {
                    // Draw the gradient without rounded corners
                    canvas.drawRect(0f, 0f, (float) width, (float) height, paint);
                }

                // Set the gradient bitmap as the background drawable
                view.setBackground(new BitmapDrawable(view.getResources(), gradientBitmap));

                // Returning true lets the current frame go ahead and draw.
                return true;
            }
        });
    }

    /**
     * aClass must be an array class, such as Item[].class, because the parsed result is cast to
     * Object[]. The returned list is fixed-size and backed by that array. Only
     * `JsonSyntaxException` is caught and turned into null.
     */
    public static List jsonToList(String jsonString, Class aClass) {
        try {
            Gson gson = new Gson();
            Object array = GsonInstrumentation.fromJson(gson, jsonString, aClass);
            return Arrays.asList((Object[]) array);
        } catch (JsonSyntaxException ex) {
            LogInstrumentation.e("stringToArray: ", ex.toString());
            return null;
        }
    }

    /**
     * Dashes become underscores to form a valid resource name; for example, "card-expired" looks
     * up R.string.card_expired. `getIdentifier` returns 0 when no resource matches, so both a null
     * name and an unmatched name fall back to the generic error string.
     */
    public static int getStringResourceId(Context context, String name) {
        if (name == null) return R.string.unknown_error_message;
        String packageName = context.getPackageName();
        name = name.replace("-", "_");
        int resId = context.getResources().getIdentifier(name, "string", packageName);
        if (resId > 0) {
            return resId;
        } else {
            return R.string.unknown_error_message;
        }
    }

    /**
     * Builds {"positions":{"action","timestamp","points":FeatureCollection}}, where the timestamp
     * is the current epoch milliseconds. The features array holds the user first and then the
     * vehicle, leaving out whichever is null. When both are null the result is an empty string,
     * not JSON.
     */
    public static String buildPositionsJson(String action, LatLng user, LatLng vehicle){
        if(user==null && vehicle==null) return "";
        JsonObject positions = new JsonObject();
        JsonArray points = new JsonArray();
        if(user!=null){
            JsonObject localUser = buildGeoFeature("user", user.latitude, user.longitude);
            points.add(localUser);
        }
        if(vehicle!=null){
            JsonObject localVehicle = buildGeoFeature("vehicle", vehicle.latitude, vehicle.longitude);
            points.add(localVehicle);
        }
        JsonObject finalJson = new JsonObject();
        finalJson.addProperty("type", "FeatureCollection");
        finalJson.add("features", points);
        JsonObject root = new JsonObject();
        root.addProperty("action", action);
        Long millis = Calendar.getInstance().getTimeInMillis();
        root.addProperty("timestamp", millis);
        root.add("points", finalJson);
        positions.add("positions", root);
        BaseLogger.logEnjoy(positions.toString());
        return positions.toString();
    }

    /**
     * Coordinates are added longitude first and then latitude, which is the order GeoJSON
     * requires. The source label goes into the feature's properties.
     */
    private static JsonObject buildGeoFeature(String source, double latitude, double longitude) {
        JsonObject point = new JsonObject();
        JsonObject feature = new JsonObject();
        feature.addProperty("source", source);
        JsonArray coordinates = new JsonArray();
        coordinates.add(longitude);
        coordinates.add(latitude);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", coordinates);
        point.addProperty("type", "Feature");
        point.add("properties", feature);
        point.add("geometry", geometry);
        return point;
    }

    /**
     * True when any attribute has the exact name "epType" and the exact value "plus"; both
     * comparisons are case-sensitive. Each attribute's name and value must be non-null. An item
     * with a null attribute list returns false.
     */
    public static Boolean isPlusPoi(SystemParkingPoiLayerData item) {
        Boolean hasPlus = false;
        if(item.getAttributes()!=null){

            for (ReservationPoiAttributeData attributesData:item.getAttributes()){
                if(attributesData.getName().equals("epType")&& attributesData.getValue().equals("plus")){
                    hasPlus = true;
                    break;
                }
            }
        }

        return hasPlus;
    }
}
