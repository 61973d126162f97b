/*
 * Posts an empty JSON object to a given URL on a background thread, parses the reply into a
 * MonitorCheckResponseBody with the shared Gson setup, and reports to the listener on the main
 * thread. Any exception during the request or the parse is logged and becomes a null result.
 * onPostExecute sends a null result to onMonitorCheckTaskError and a non-null body to
 * onMonitorCheckTaskCompleted. The listener must be set before execute to receive either call.
 */
package com.garsalio.enjoy.service;

import android.os.AsyncTask;

import com.garsalio.enjoy.service.system.model.MonitorCheckResponseBody;
import app.support.AppUtils;
import com.garsalio.enjoy.utility.CommonUtility;
import app.support.BaseLogger;
import app.support.ErrorLogger;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

public class MonitorCheckTask extends AsyncTask<String, Void, MonitorCheckResponseBody> {

    private MonitorCheckListener mMonitorCheckListener;

    public void setCallback(final MonitorCheckListener callback) {
        mMonitorCheckListener = callback;
    }

    /**
     * The \A delimiter matches only at the start of input, so the whole stream is read as one
     * token; an empty stream gives an empty string.
     */
    static String convertStreamToString(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    @Override
    protected MonitorCheckResponseBody doInBackground(final String... params) {
        MonitorCheckResponseBody response = null;
        try {
            final String url = params[0];
            BaseLogger.log(url);
            final InputStream ins = CommonUtility.postJsonForStream("{}", url);
            final Gson gson = GsonFactory.defaultGson();
            try {
                final BufferedReader buffer = new BufferedReader(new InputStreamReader(ins));
                response = gson.fromJson(buffer, MonitorCheckResponseBody.class);
            } finally {
                // Closed in finally so the stream is released even when parsing fails.
                ins.close();
            }
            BaseLogger.log(gson.toJson(response));
            return response;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            BaseLogger.log(e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(final MonitorCheckResponseBody data) {

        // Without a listener, the result is dropped silently.
        if (data == null) {
            if (mMonitorCheckListener != null) {
                mMonitorCheckListener.onMonitorCheckTaskError();
            }
        } else {
            if (mMonitorCheckListener != null) {
                mMonitorCheckListener.onMonitorCheckTaskCompleted(data);
            }
        }

        super.onPostExecute(data);
    }

    public interface MonitorCheckListener {
        public void onMonitorCheckTaskCompleted(final MonitorCheckResponseBody data);

        public void onMonitorCheckTaskError();
    }
}
