/*
 * Fetches driving directions on a worker thread for execute(origin, destination) and hands the
 * answer to a listener on the UI thread. onPreExecute announces the start, doInBackground calls
 * the maps service, and onPostExecute chooses between success and error. A cancelled task gets no
 * callback after the start.
 */
package com.garsalio.enjoy.api;

import android.os.AsyncTask;

import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.wrapper.LatLng;

import java.util.Locale;

/**
 * Driving directions from the first position to the second (maps directions service).
 */
public class DirectionsTask extends AsyncTask<LatLng, Void, Directions> {

    private DirectionsListener listener;

    public void setListener(DirectionsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onDirectionsStarted();
        }
    }

    @Override
    protected Directions doInBackground(LatLng... positions) {
        // Positions beyond the second are ignored. Fewer than two, or a null one, means no request
        // and an error.
        if (positions.length < 2 || positions[0] == null || positions[1] == null) {
            return null;
        }
        // Each point becomes "lat,lng"; for example, 45.46 and 9.19 give "45.46,9.19".
        String url = MapsWebService.url("directions", Locale.getDefault().getLanguage(),
                "origin", positions[0].latitude + "," + positions[0].longitude,
                "destination", positions[1].latitude + "," + positions[1].longitude,
                "mode", "driving");
        return MapsWebService.get(url, Directions.class);
    }

    @Override
    protected void onPostExecute(Directions directions) {
        if (listener == null) {
            return;
        }
        // An empty routes list still counts as received.
        if (directions != null && directions.getRoutes() != null) {
            listener.onDirectionsReceived(directions);
        } else {
            listener.onDirectionsError();
        }
    }

    public interface DirectionsListener {
        default void onDirectionsStarted() {
        }

        default void onDirectionsError() {
        }

        void onDirectionsReceived(Directions directions);
    }
}
