/*
 * Looks up a written address on a worker thread and reports to a listener on the UI thread.
 * onPreExecute signals the start, then onPostExecute sends a finish signal followed by either the
 * detail or an error.
 */
package com.garsalio.enjoy.api;

import android.os.AsyncTask;

import com.garsalio.enjoy.api.model.GeocodeDetail;

import java.util.Locale;

/**
 * The places matching a written address (maps geocoding service).
 */
public class GeocodeTask extends AsyncTask<String, Void, GeocodeDetail> {

    private GeocodeDetailListener listener;

    public void setListener(GeocodeDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onGeocodeStarted();
        }
    }

    @Override
    protected GeocodeDetail doInBackground(String... address) {
        // No address means no request and the error path.
        if (address.length == 0 || address[0] == null) {
            return null;
        }
        return MapsWebService.get(MapsWebService.url("geocode", Locale.getDefault().getLanguage(), "address", address[0]), GeocodeDetail.class);
    }

    @Override
    protected void onPostExecute(GeocodeDetail detail) {
        if (listener == null) {
            return;
        }
        // The finish signal comes before either outcome, so a progress view can be hidden in one
        // place.
        listener.onGeocodeFinished();
        // A detail whose results list is empty still goes to onGeocodeDetail.
        if (detail != null && detail.getResults() != null) {
            listener.onGeocodeDetail(detail);
        } else {
            listener.onGeocodeError();
        }
    }

    public interface GeocodeDetailListener {
        default void onGeocodeStarted() {
        }

        default void onGeocodeFinished() {
        }

        default void onGeocodeError() {
        }

        void onGeocodeDetail(GeocodeDetail detail);
    }
}
