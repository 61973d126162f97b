/*
 * Lets the user pick an address by typing, from earlier picks or from the current position, and
 * reports the choice through Callback. Text changes go to fetchPredictions, whose
 * AddressPredictionTask answers in onPredictionsReceived; tapping a prediction or history row
 * starts a ReferenceDetailTask, and the Done key geocodes the raw text. Both lookups end in
 * onReferenceDetail or onGeocodeDetail, which notify the callback and write the address back with
 * setSelectedAddress. The hasSelection flag set there decides what the cancel and localize buttons
 * do. setSearchBoxVisible switches between the open search panel and the closed box.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.AddressPredictionAdapter;
import com.garsalio.enjoy.api.AddressPredictionTask;
import com.garsalio.enjoy.api.GeocodeTask;
import com.garsalio.enjoy.api.PositionToAddressTask;
import com.garsalio.enjoy.api.ReferenceDetailTask;
import com.garsalio.enjoy.api.model.AddressPrediction;
import com.garsalio.enjoy.api.model.GeocodeDetail;
import com.garsalio.enjoy.api.model.ReferenceDetail;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.ErrorLogger;
import app.support.ReservationCache;

import java.util.List;

@Instrumented
public class AddressSearchView extends LinearLayout implements View.OnClickListener, PositionToAddressTask.PositionToAddressListener, AddressPredictionTask.AddressPredictionListener, GeocodeTask.GeocodeDetailListener, ReferenceDetailTask.ReferenceDetailListener {
    ViewGroup searchLayout;

    AppCompatEditText searchText;
    AppCompatTextView myPositionText;

    /**
     * Starts as the cached prediction history handed to predictionAdapter, is replaced by each
     * lookup result, and is set to null when the box closes.
     */
    private List predictions;
    /**
     * Null until the box opens; setSearchBoxVisible reloads it from the history cache on each
     * opening and nulls it on close.
     */
    private List historyItems;

    private Context context;
    private Callback callback;
    AppCompatImageView cancelButton;
    /**
     * True after setSelectedAddress shows a chosen address and false after clearSearchText. The
     * cancel button acts only while it is true, and the localize button clears the choice first
     * when it is true.
     */
    private boolean hasSelection;
    ViewGroup myPositionLayout;
    ViewGroup defaultLayout;
    ViewGroup predictionLayout;
    RecyclerView predictionList;
    RecyclerView historyList;
    AppCompatImageView localizeButton;

    private ViewGroup historyLayout;
    private AddressPredictionAdapter predictionAdapter;
    private AddressPredictionAdapter historyAdapter;
    /**
     * The lookup in flight, kept so the next text change can cancel it; null when none was started
     * since the last change.
     */
    private AddressPredictionTask predictionTask;

    public AddressSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Runs on every text change. Four characters start a lookup, for example "Roma", while "Rom"
     * or an empty box goes back to the default layout. Each change cancels the previous lookup,
     * and each qualifying keystroke starts its own task.
     */
    private void fetchPredictions(String newText) {
        // Cancelling before the length check means that shortening the text also stops the pending
        // lookup, not only a longer query replacing it.
        if (predictionTask != null) {
            predictionTask.cancel(false);
            predictionTask = null;
        }
        // Predictions are only requested for more than three characters
        if (newText != null && newText.length() > 3) {
            AddressPredictionTask task = new AddressPredictionTask();
            task.setListener(this);
            predictionTask = task;

            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting
            // on the serial default executor.
            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, newText);
        } else {
            setDefaultLayoutVisible(true);
        }
    }

    private void initViews() {
        AddressSearchView view = this;
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        // Inflated with a null parent, so the root's own layout_ attributes are not applied and
        // addView at the end attaches it with LinearLayout defaults.
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_address_search, null);
        searchLayout = root.findViewById(R.id.layout_address_search_layout);
        defaultLayout = root.findViewById(R.id.layout_address_search_default_layout);
        historyLayout = root.findViewById(R.id.layout_address_search_history_layout);
        historyList = root.findViewById(R.id.layout_address_search_history_list);
        predictionLayout = root.findViewById(R.id.layout_address_search_prediction_layout);
        predictionList = root.findViewById(R.id.layout_address_search_prediction_list);
        searchText = root.findViewById(R.id.layout_address_search_text);
        cancelButton = root.findViewById(R.id.layout_address_cancel_address);
        myPositionText = root.findViewById(R.id.layout_address_search_my_position_text);
        myPositionLayout = root.findViewById(R.id.layout_address_search_my_position_layout);
        localizeButton = root.findViewById(R.id.layout_address_localize_button);
        // This view handles clicks for the search box, cancel button, my-position row and localize
        // button, and onClick tells them apart by id.
        searchText.setOnClickListener(view);
        cancelButton.setOnClickListener(view);

        predictionList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        historyList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        predictions = ReservationCache.getPredictionHistory();

        // A picked prediction is saved to the history and resolved to coordinates by
        // ReferenceDetailTask, whose answer comes back in onReferenceDetail. The search panel
        // closes at once, before that answer arrives.
        predictionAdapter = new AddressPredictionAdapter(context, predictions, reference -> {
            ReservationCache.addPredictionHistory(reference);

            if (reference != null) {
                ReferenceDetailTask task = new ReferenceDetailTask();
                task.setListener(AddressSearchView.this);

                AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, reference.getReference());
            }
            setSearchBoxVisible(false);
        });

        predictionList.setAdapter(predictionAdapter);

        // historyItems is still null here; setSearchBoxVisible(true) fills this adapter later.
        // History picks are resolved like predictions but are not saved to the history again.
        historyAdapter = new AddressPredictionAdapter(context, historyItems, reference -> {
            if (reference != null) {
                ReferenceDetailTask task = new ReferenceDetailTask();
                task.setListener(AddressSearchView.this);

                AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, reference.getReference());
            }
            setSearchBoxVisible(false);
        });

        historyList.setAdapter(historyAdapter);
        myPositionLayout.setOnClickListener(view);
        localizeButton.setOnClickListener(view);


        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // setText calls made elsewhere in this view also arrive here, not only typing.
                fetchPredictions(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                // The text is read before setSearchBoxVisible(false) empties the box; swapping the
                // two calls would geocode an empty string. Returning false leaves the keyboard's
                // default Done handling in place.
                geocodeAddress(view.searchText.getText().toString());
                view.setSearchBoxVisible(false);
                return false;
            }

            return false;
        });

        // Starts closed, which also empties the text and, outside the layout editor, hides the
        // keyboard.
        setSearchBoxVisible(false);
        addView(root);
    }

    /**
     * The two panels are always set opposite each other: either the default panel with history and
     * my position, or the prediction list.
     */
    private void setDefaultLayoutVisible(boolean visible) {
        if (visible) {
            defaultLayout.setVisibility(View.VISIBLE);
            predictionLayout.setVisibility(View.GONE);
        } else {
            defaultLayout.setVisibility(View.GONE);
            predictionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPositionAddressFound(String formattedAddress) {
        // A null address leaves the row's previous text.
        if (formattedAddress != null) {
            myPositionText.setText(formattedAddress);
        }
    }

    @Override
    public void onPredictionsCleared() {

    }

    @Override
    public void onReferenceDetail(ReferenceDetail referenceDetail) {
        if (callback != null) {
            // Only a result with a location and its LatLng is used. Anything else, or a missing
            // callback, drops the answer and leaves the box unchanged.
            if (referenceDetail.getResult() != null && referenceDetail.getResult().getGeometry().getLocation() != null && referenceDetail.getResult().getGeometry().getLocation().getLatLng() != null) {
                callback.onAddressSelected(referenceDetail.getResult().getFormatted_address(), referenceDetail.getResult().getGeometry().getLocation().getLatLng());
                setSelectedAddress(referenceDetail.getResult().getFormatted_address());
            }
        }
    }

    @Override
    public void onTaskCancelled() {

    }

    @Override
    public void onGeocodeDetail(GeocodeDetail detail) {
        if (callback != null) {
            // Only the first geocoding result is used. An empty list, or a first result without
            // coordinates, sends nothing to the callback.
            if (detail.getResults() != null && detail.getResults().size() > 0 && detail.getResults().get(0).getGeometry().getLocation() != null && detail.getResults().get(0).getGeometry().getLocation().getLatLng() != null) {
                callback.onAddressSelected(detail.getResults().get(0).getFormatted_address(), detail.getResults().get(0).getGeometry().getLocation().getLatLng());
                setSelectedAddress(detail.getResults().get(0).getFormatted_address());
            }
        }
    }

    @Override
    public void onPredictionsReceived(AddressPrediction newValue) {
        // The field is overwritten even by an empty list, but an empty list leaves the screen and
        // the adapter unchanged, so whatever panel was showing stays. Errors from the adapter
        // update are logged, not thrown.
        if ((predictions = newValue.getPredictions()) != null) {
            try {
                if (predictions.size() > 0) {
                    setDefaultLayoutVisible(false);
                    predictionAdapter.updatePredictions(predictions);
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

    @Override
    public void onGeocodeStarted() {

    }

    public void geocodeAddress(String newText) {
        // Needs more than ten characters: "Via Roma 1" has ten and is not geocoded, while "Via
        // Roma 12" has eleven and is.
        if (newText != null && newText.length() > 10) {
            GeocodeTask task = new GeocodeTask();
            task.setListener(this);

            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, newText);
        }
    }

    @Override
    public void onGeocodeFinished() {

    }

    public void clearSearchText() {
        if (searchText != null) {
            // Emptying the box also goes through fetchPredictions, which cancels any lookup and
            // shows the default panel.
            searchText.setText("");
            cancelButton.setVisibility(View.GONE);
            hasSelection = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the box wipes its text and the selection flag and then opens the panel. The
            // callback is not told that the address was cleared.
            case R.id.layout_address_search_text:
                clearSearchText();
                setSearchBoxVisible(true);
                break;
            case R.id.layout_address_cancel_address:
                // Without a selection the cancel button does nothing.
                if (hasSelection) {
                    clearSearchText();

                    if (this.callback != null) {
                        this.callback.onAddressCleared();
                    }
                    setSearchBoxVisible(false);
                }
                break;
            case R.id.layout_address_localize_button:
                if (this.callback != null) {
                    // With a selection the callback hears onAddressCleared before
                    // onMyPositionRequested; without one only the position request is sent. With
                    // no callback set, nothing happens, and the selection stays.
                    if (hasSelection) {
                        clearSearchText();
                        this.callback.onAddressCleared();
                        this.callback.onMyPositionRequested(false);
                        setSearchBoxVisible(false);
                    } else {
                        this.callback.onMyPositionRequested(false);
                        setSearchBoxVisible(false);
                    }
                }
                break;
            case R.id.layout_address_search_my_position_layout:
                if (this.callback != null) {
                    this.callback.onMyPositionRequested(false);
                    setSearchBoxVisible(false);
                }
                break;
        }
    }

    /**
     * A non-null position from getLastUserLocation shows the my-position row and resolves it
     * to text in onPositionAddressFound. On null nothing changes, and the row keeps its last
     * visibility.
     */
    public void updateCurrentAddress() {
        LatLng userPosition;

        if ((userPosition = UserSessionManager.getSessionData().getLastUserLocation()) != null) {
            // The row is shown before its address is known; the text changes once the task
            // answers.
            myPositionLayout.setVisibility(View.VISIBLE);

            PositionToAddressTask task = new PositionToAddressTask(getContext());
            task.setListener(AddressSearchView.this);

            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, userPosition.getLatLng().latitude, userPosition.getLatLng().longitude);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Opening refreshes the my-position row and the history list each time. Closing drops both
     * lists and hides the keyboard. Either way the box text ends up empty.
     */
    public void setSearchBoxVisible(boolean visible) {
        if (visible) {
            updateCurrentAddress();
            searchLayout.setVisibility(View.VISIBLE);
            searchText.setText("");

            historyItems = ReservationCache.getPredictionHistory();
            // A null or empty history hides the history section instead of showing an empty list.
            if (historyItems != null && historyItems.size() > 0) {
                historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.updatePredictions(historyItems);
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        } else {
            searchLayout.setVisibility(View.GONE);
            searchText.setText("");

            // Clearing the text above cancels any lookup already started.
            predictions = null;
            historyItems = null;

            // Hide the soft keyboard when the search box closes
            if (!isInEditMode() && searchText != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows a chosen address with the cancel button and sets hasSelection, which onClick reads.
     */
    public void setSelectedAddress(String address) {
        if (searchText != null) {
            searchText.setText(address);
            cancelButton.setVisibility(View.VISIBLE);
            hasSelection = true;
        }
    }

    public void setUserPositionText(String text) {
        if (myPositionText != null) {
            myPositionText.setText(text);
        }
    }

    public interface Callback {
        /**
         * Every call in this view passes false.
         */
        void onMyPositionRequested(boolean request);

        void onAddressSelected(String address, LatLng latLng);

        void onAddressCleared();
    }
}
