/*
 * Turns a position into one readable address. The constructor fixes the language of the answer,
 * and execute(latitude, longitude) runs the reverse geocoding request on a worker thread. The
 * listener hears the start, then either the address or an error, on the UI thread.
 */
package com.garsalio.enjoy.api;

import android.content.Context;
import android.os.AsyncTask;

import com.garsalio.enjoy.api.model.GeocodeDetail;

/**
 * The address of a position given as latitude and longitude (maps reverse geocoding service).
 */
public class PositionToAddressTask extends AsyncTask<Double, Void, String> {

    private final String language;
    private PositionToAddressListener listener;

    /**
     * The address comes in the language of the context.
     */
    public PositionToAddressTask(Context context) {
        // The language is read once here, so a language change after construction does not affect
        // the request.
        this.language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public void setListener(PositionToAddressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onPositionRequestStarted();
        }
    }

    @Override
    protected String doInBackground(Double... position) {
        // Both coordinates are needed; a missing one skips the request.
        if (position.length < 2 || position[0] == null || position[1] == null) {
            return null;
        }
        // For 45.46 and 9.19 the query is latlng=45.46,9.19.
        GeocodeDetail detail = MapsWebService.get(MapsWebService.url("geocode", language, "latlng", position[0] + "," + position[1]), GeocodeDetail.class);
        if (detail == null || detail.getResults() == null || detail.getResults().isEmpty()) {
            return null;
        }
        // Only the first result's formatted address is kept. A failed call, null results or an
        // empty list all end as null, and so as onPositionError.
        return detail.getResults().get(0).getFormatted_address();
    }

    @Override
    protected void onPostExecute(String address) {
        if (listener == null) {
            return;
        }
        if (address != null) {
            listener.onPositionAddressFound(address);
        } else {
            listener.onPositionError();
        }
    }

    public interface PositionToAddressListener {
        default void onPositionRequestStarted() {
        }

        default void onPositionError() {
        }

        void onPositionAddressFound(String formattedAddress);
    }
}
