/*
 * An address text field that turns typed text into address predictions and resolves a picked row
 * into details. A non-empty edit prefixes the city name, and once the query is longer than three
 * characters a fresh prediction task starts, cancelling one that is still running. Results replace
 * both the stored list and the adapter's rows. Tapping a row takes the prediction at that index
 * and requests its reference detail for the AutocompleteListener. geocodeAddress does the same for
 * a free address and reports the first result's address and position. The listener, the
 * predictions and the selected prediction are the state these callbacks share.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.AddressPredictionAdapterList;
import com.garsalio.enjoy.api.AddressPredictionTask;
import com.garsalio.enjoy.api.GeocodeTask;
import com.garsalio.enjoy.api.PositionToAddressTask;
import com.garsalio.enjoy.api.ReferenceDetailTask;
import com.garsalio.enjoy.api.model.AddressPrediction;
import com.garsalio.enjoy.api.model.GeocodeDetail;
import com.garsalio.enjoy.api.model.Prediction;
import com.garsalio.enjoy.api.model.ReferenceDetail;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.BaseLogger;

import java.util.List;

@Instrumented
public class CustomAutocompleteTextView extends AppCompatAutoCompleteTextView
    implements AddressPredictionTask.AddressPredictionListener, ReferenceDetailTask.ReferenceDetailListener,
    PositionToAddressTask.PositionToAddressListener, AdapterView.OnItemClickListener, TextWatcher,
    GeocodeTask.GeocodeDetailListener {

  /**
   * The last list received; onItemClick indexes it with the tapped row position, so it must stay
   * in the same order as the adapter's rows.
   */
  private List<Prediction> predictions;
  /**
   * The full query sent to the prediction task: city name, comma, space, then the typed text.
   */
  private String queryString;
  private String cityName;

  private boolean error;

  private AutocompleteListener listener;
  private AddressPredictionAdapterList adapter;
  private AddressPredictionTask predictionTask;

  /**
   * Set on a row tap and read by onPredictionTermsReady.
   */
  private Prediction selectedPrediction;

  //region CONSTRUCTOR
  public CustomAutocompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }
  //endregion

  //region UTILITY
  private int dpToPx(int dp) {
    // Converts density-independent pixels to pixels, e.g. 40 dp at density 2.0 gives 80 px; the
    // cast drops any fraction.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
  }

  //region PRIVATE

  /**
   * Starts an address prediction request for the current query string
   */
  private void startPredictionTask() {
    // The length test covers the whole query, city prefix included, so with city "Oslo" the query
    // "Oslo, a" (7 characters) already passes; a null query starts nothing.
    if (queryString != null && queryString.length() > 3) {
      // If task is already running, cancel it & run an updated one
      if (predictionTask != null && predictionTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
        // Only the newest query's task should keep running, so an older running one is cancelled
        // first.
        predictionTask.cancel(true);
      }
      // An AsyncTask instance can run only once, so each query needs a new task.
      predictionTask = new AddressPredictionTask();
      predictionTask.setListener(this);
      // Started through the instrumentation wrapper without an explicit executor, unlike
      // geocodeAddress, which asks for the thread pool executor.
      AsyncTaskInstrumentation.execute(predictionTask, queryString);
    }
  }

  private void initialize() {
    adapter = new AddressPredictionAdapterList();
    // The space on both side of the box
    setDropDownWidth(getResources().getDisplayMetrics().widthPixels - dpToPx(40));
    setAdapter(adapter);
    // The view listens to its own edits and row taps, so typing and selection drive the tasks.
    addTextChangedListener(this);
    setOnItemClickListener(this);
  }
  //endregion
  //endregion

  //region LISTENERS
  @Override
  public void onPredictionError(String message) {
    // Ignore
  }

  @Override
  public void onReferenceError() {
    // Reference lookup failures are only logged; the listener is not told.
    BaseLogger.logEnjoy("ERROR");
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Ignore
  }

  @Override
  public void onReferenceDetail(ReferenceDetail referenceDetail) {
    if (listener != null) {
      listener.onReferenceResolved(referenceDetail);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Ignore
  }

  /**
   * Not an interface override; it reports the first term of the last tapped prediction, and does
   * nothing if no row was tapped or the prediction has no terms.
   */
  public void onPredictionTermsReady() {
    if (listener != null && selectedPrediction != null && selectedPrediction.getTerms() != null
        && selectedPrediction.getTerms().size() > 0) {
      listener.onTermSelected(selectedPrediction.getTerms().get(0).getValue());
    }
  }

  @Override
  public void onGeocodeDetail(GeocodeDetail geocodeDetail) {
    // Only the first geocode result is used, and only when it carries a position.
    if (listener != null && geocodeDetail.getResults() != null && geocodeDetail.getResults().size() > 0
        && geocodeDetail.getResults().get(0).getGeometry().getLocation() != null && geocodeDetail
        .getResults().get(0).getGeometry()
        .getLocation().getLatLng() != null) {
      listener.onLocationResolved(geocodeDetail.getResults().get(0).getFormatted_address(),
          geocodeDetail.getResults().get(0).getGeometry().getLocation().getLatLng());
    }
  }

  @Override
  public void onPredictionsReceived(AddressPrediction addressPrediction) {
    // onPredictionsStarted fires whenever a listener is set, even for a null response, before the
    // list is replaced.
    if (listener != null) {
      listener.onPredictionsStarted();
    }
    // A null response or list leaves the previous predictions and adapter rows in place.
    if (addressPrediction != null && addressPrediction.getPredictions() != null) {
      BaseLogger.logEnjoy("COMPLETED " + addressPrediction.getPredictions().size());
      predictions = addressPrediction.getPredictions();
      // Update adapter adapterList
      adapter.replacePredictions(predictions);
      // After its data is replaced the adapter must be notified so the dropdown redraws.
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onGeocodeError() {
    listener.onPredictionsFinished();
  }

  /**
   * Addresses of ten characters or fewer are ignored; a longer one starts a geocode task whose
   * result arrives in onGeocodeDetail or onGeocodeError.
   */
  public void geocodeAddress(String address) {
    if (address != null && address.length() > 10) {
      GeocodeTask geocodeTask = new GeocodeTask();
      geocodeTask.setListener(this);
      AsyncTaskInstrumentation.executeOnExecutor(geocodeTask, AsyncTask.THREAD_POOL_EXECUTOR, address);
    }
  }

  //endregion
  @Override
  public void onPositionError() {
    //This is a blank method
  }

  @Override
  public void onPositionAddressFound(String formattedAddress) {
    //This is a blank method
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Set the var to perform the next action
    selectedPrediction = predictions.get(position);

    ReferenceDetailTask referenceDetailTask = new ReferenceDetailTask();
    referenceDetailTask.setListener(this);
    // Details are looked up by the prediction's reference, and the result arrives in
    // onReferenceDetail.
    AsyncTaskInstrumentation.execute(referenceDetailTask, selectedPrediction.getReference());
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // A non-empty edit rebuilds the query, and setQueryString then starts a request; clearing the
    // text only notifies the listener, with false.
    if (s.length() > 0) {
      setQueryString(cityName + ", " + s.toString());
    } else {
      if (listener != null) {
        listener.onQueryEmpty(false);
      }
    }
  }

  //region SETTINGS
  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setError(boolean error) {

    this.error = error;

    // The error state swaps the background and text colour and tints each set compound drawable
    // red; the normal branch restores all three with the black font colour.
    if (error) {
      setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_corner_radius_carvalet_error));
      setTextColor(ContextCompat.getColor(getContext(), R.color.enjoy_red));

      // getCompoundDrawables returns four slots (left, top, right, bottom), and unset slots are
      // null, hence the check.
      for (Drawable drawable : getCompoundDrawables()) {
        if (drawable != null) {
          // SRC_IN keeps each drawable's shape and replaces its colour.
          drawable.setColorFilter(
              new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.enjoy_red),
                  PorterDuff.Mode.SRC_IN));

        }
      }

    } else {

      setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_corner_radius_carvalet));
      setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));

      for (Drawable drawable : getCompoundDrawables()) {
        if (drawable != null) {
          drawable.setColorFilter(
              new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.font_black),
                  PorterDuff.Mode.SRC_IN));
        }
      }
    }
  }

  public void setGooglePlaceAutocompleteListener(AutocompleteListener listener) {
    this.listener = listener;
  }

  /**
   * Setting the query starts a prediction request at once.
   */
  public void setQueryString(String queryString) {
    this.queryString = queryString;
    startPredictionTask();
  }
  //endregion

  //region INTERFACE
  public interface AutocompleteListener {
    /**
     * The flag says whether the emptiness came from a prediction error; this view only passes
     * false.
     */
    void onQueryEmpty(boolean isPredictionError);

    void onTermSelected(String fullTerm);

    /**
     * Receives the formatted address and position of the first geocode result.
     */
    void onLocationResolved(String fullTerm, LatLng location);

    void onPredictionsStarted();

    void onPredictionsFinished();

    void onReferenceResolved(ReferenceDetail referenceDetail);
  }
  //endregion
}
