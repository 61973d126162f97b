/*
 * Runs one autocomplete request off the main thread and reports each stage to a listener.
 * onPreExecute signals the start on the UI thread, doInBackground builds the URL and calls
 * MapsWebService.get, and onPostExecute reports the outcome, or onCancelled does after a cancel.
 * The listener must be set before execute to hear the start.
 */
package com.garsalio.enjoy.api;

import android.os.AsyncTask;

import com.garsalio.enjoy.api.model.AddressPrediction;

import java.util.Locale;

/**
 * The places predicted for the text typed so far (maps place autocomplete service).
 */
public class AddressPredictionTask extends AsyncTask<String, Void, AddressPrediction> {

    private AddressPredictionListener listener;

    public void setListener(AddressPredictionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onPredictionsStarted();
        }
    }

    @Override
    protected AddressPrediction doInBackground(String... input) {
        // With no text there is no request, and the listener gets an error.
        if (input.length == 0 || input[0] == null) {
            return null;
        }
        return MapsWebService.get(MapsWebService.url("place/autocomplete", Locale.getDefault().getLanguage(), "input", input[0]), AddressPrediction.class);
    }

    @Override
    protected void onPostExecute(AddressPrediction prediction) {
        if (listener == null) {
            return;
        }
        if (prediction != null) {
            listener.onPredictionsReceived(prediction);
        } else {
            // A failed call gives no message, so the error always carries null.
            listener.onPredictionError(null);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onPredictionsCleared();
        }
    }

    public interface AddressPredictionListener {
        default void onPredictionsStarted() {
        }

        default void onPredictionsCleared() {
        }

        default void onPredictionError(String message) {
        }

        void onPredictionsReceived(AddressPrediction prediction);
    }
}
