/*
 * Fetches the details of one predicted place on a worker thread, given the prediction's reference,
 * and reports to a listener on the UI thread. After the call it sends the detail or an error, or
 * onTaskCancelled if the task was cancelled. It signals no start, since it has no onPreExecute.
 */
package com.garsalio.enjoy.api;

import android.os.AsyncTask;

import com.garsalio.enjoy.api.model.ReferenceDetail;

import java.util.Locale;

/**
 * The address and position of a predicted place, by its reference (maps place details service).
 */
public class ReferenceDetailTask extends AsyncTask<String, Void, ReferenceDetail> {

    private ReferenceDetailListener listener;

    public void setListener(ReferenceDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected ReferenceDetail doInBackground(String... reference) {
        // No reference means no request and the error path.
        if (reference.length == 0 || reference[0] == null) {
            return null;
        }
        return MapsWebService.get(MapsWebService.url("place/details", Locale.getDefault().getLanguage(), "reference", reference[0]), ReferenceDetail.class);
    }

    @Override
    protected void onPostExecute(ReferenceDetail detail) {
        if (listener == null) {
            return;
        }
        // An answer without a result counts as an error, just like a failed call.
        if (detail != null && detail.getResult() != null) {
            listener.onReferenceDetail(detail);
        } else {
            listener.onReferenceError();
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onTaskCancelled();
        }
    }

    public interface ReferenceDetailListener {
        default void onReferenceError() {
        }

        default void onTaskCancelled() {
        }

        void onReferenceDetail(ReferenceDetail detail);
    }
}
