/*
 * A simpler address search with one prediction list and no history, panels or buttons, reporting
 * picks through Callback. Typing four or more characters runs AddressPredictionTask, and
 * onPredictionsReceived pushes non-empty results into NewAddressPredictionAdapter. The adapter
 * reports either a tapped prediction, resolved by ReferenceDetailTask into onReferenceDetail, or a
 * tap on the user's location, resolved by PositionToAddressTask into onPositionAddressFound. Each
 * path ends in callback.onAddressSelected, and the prediction path also writes the address into
 * the box.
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.NewAddressPredictionAdapter;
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

import app.support.ErrorLogger;

import java.util.List;

@Instrumented
public class AddressSearchViewNewStyle extends LinearLayout implements View.OnClickListener, PositionToAddressTask.PositionToAddressListener, AddressPredictionTask.AddressPredictionListener, GeocodeTask.GeocodeDetailListener, ReferenceDetailTask.ReferenceDetailListener {
    AppCompatEditText searchText;

    /**
     * Null until the first lookup returns; after that it holds the last result.
     */
    private List predictions;

    private Context context;
    private NewAddressPredictionAdapter predictionAdapter;
    private Callback callback;
    private boolean hasSelection;
    /**
     * Kept so the next qualifying lookup can cancel this one. It is not reset when a task ends.
     */
    private AddressPredictionTask predictionTask;
    RecyclerView predictionList;

    public AddressSearchViewNewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Four or more characters start a lookup and cancel the one before. Shorter text does nothing,
     * so the last predictions stay on screen.
     */
    private void fetchPredictions(String newText) {
        if (newText != null && newText.length() > 3) {
            if (predictionTask != null) {
                predictionTask.cancel(false);
            }
            AddressPredictionTask task = new AddressPredictionTask();
            task.setListener(this);
            predictionTask = task;

            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, newText);
        }
    }

    private void initViews() {
        AddressSearchViewNewStyle view = this;
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        // Inflated without a parent, so addView at the end attaches it with LinearLayout defaults.
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_address_search_new, null);
        predictionList = root.findViewById(R.id.layout_address_search_prediction_list);
        predictionList.setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        predictionList.setLayoutManager(layoutManager);
        searchText = root.findViewById(R.id.layout_address_search_text);

        searchText.setOnClickListener(view);
        predictionList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        // The position from getLastUserLocation is read once here and handed to the adapter.
        // The adapter does not see later changes.
        predictionAdapter = new NewAddressPredictionAdapter(context, predictions, UserSessionManager.getSessionData().getLastUserLocation(), new NewAddressPredictionAdapter.NewAddressPredictionCallback() {
            @Override
            public void onPredictionClick(Prediction reference) {
                if (reference != null) {
                    ReferenceDetailTask task = new ReferenceDetailTask();
                    task.setListener(AddressSearchViewNewStyle.this);

                    AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, reference.getReference());
                }
            }

            @Override
            public void onMyLocationClick(LatLng latLong) {
                PositionToAddressTask task = new PositionToAddressTask(getContext());
                task.setListener(AddressSearchViewNewStyle.this);

                AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, latLong.getLatLng().latitude, latLong.getLatLng().longitude);
            }
        });

        predictionList.setAdapter(predictionAdapter);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Edits made by clearSearchText and setSelectedAddress through setText also arrive
                // here.
                fetchPredictions(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Returning false leaves any keyboard action to its default handling, so this view adds
        // nothing on Done.
        searchText.setOnEditorActionListener((textView, i, keyEvent) -> {
            return false;
        });

        addView(root);
    }


    @Override
    public void onPositionAddressFound(String formattedAddress) {
        if (formattedAddress != null) {
            // The callback is used without a null check, so setCallback must run before a location
            // tap can finish.
            callback.onAddressSelected(formattedAddress, UserSessionManager.getSessionData().getLastUserLocation());
        }
    }

    @Override
    public void onPredictionsCleared() {

    }

    @Override
    public void onReferenceDetail(ReferenceDetail referenceDetail) {
        if (callback != null) {
            // Needs a result with a location and its LatLng; otherwise the answer is dropped and
            // nothing is reported.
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
            // Only the first result is used. An empty list, or a first result without coordinates,
            // reports nothing.
            if (detail.getResults() != null && detail.getResults().size() > 0 && detail.getResults().get(0).getGeometry().getLocation() != null && detail.getResults().get(0).getGeometry().getLocation().getLatLng() != null) {
                callback.onAddressSelected(detail.getResults().get(0).getFormatted_address(), detail.getResults().get(0).getGeometry().getLocation().getLatLng());
                setSelectedAddress(detail.getResults().get(0).getFormatted_address());
            }
        }
    }

    @Override
    public void onPredictionsReceived(AddressPrediction newValue) {
        // An empty list leaves the adapter on its previous items. Adapter errors are logged, not
        // thrown.
        if ((predictions = newValue.getPredictions()) != null) {
            try {
                if (predictions.size() > 0) {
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

    @Override
    public void onGeocodeFinished() {

    }

    public void clearSearchText() {
        if (searchText != null) {
            // Empty text is below the lookup threshold, so clearing neither cancels a running
            // lookup nor empties the list.
            searchText.setText("");
            hasSelection = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the box empties it so a new query can be typed.
            case R.id.layout_address_search_text:
                clearSearchText();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Shows the resolved address in the box and sets hasSelection.
     */
    public void setSelectedAddress(String address) {
        if (searchText != null) {
            searchText.setText(address);
            hasSelection = true;
        }
    }

    public void setUserPositionText(String text) {

    }

    /**
     * Only a selection is reported; this view has no clear or position-request event.
     */
    public interface Callback {
        void onAddressSelected(String address, LatLng latLng);
    }
}
