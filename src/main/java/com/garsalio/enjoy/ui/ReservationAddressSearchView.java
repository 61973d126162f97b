/*
 * A search box for choosing an address, backed by background tasks that report back through
 * listener methods on this class. Typing four or more characters requests predictions; picking a
 * prediction or history entry fetches its details. The IME done action geocodes the typed text.
 * The "my position" row reverse-geocodes the last known user location. Each successful lookup
 * sends the formatted address and coordinates to the Callback, then writes the address into the
 * box and shows the cancel button. The addressSelected flag and the visibility of the search
 * layout tie the click handling and the show/hide logic together.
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
import androidx.cardview.widget.CardView;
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

/**
 * View per effettuare una ricerca di un indirizzo
 */
@Instrumented
public class ReservationAddressSearchView extends LinearLayout
        implements View.OnClickListener, PositionToAddressTask.PositionToAddressListener, AddressPredictionTask.AddressPredictionListener, GeocodeTask.GeocodeDetailListener, ReferenceDetailTask.ReferenceDetailListener {

    /**
     * Container of the whole search panel; its visibility is what isSearchBoxVisible reports.
     */
    ViewGroup searchLayout;

    AppCompatEditText searchEditText;

    AppCompatTextView myPositionText;

    ViewGroup myPositionLayout;

    /**
     * The default and prediction layouts are shown one at a time by setDefaultLayoutVisible.
     */
    ViewGroup defaultLayout;

    ViewGroup predictionLayout;

    RecyclerView predictionList;

    RecyclerView historyList;

    AppCompatImageView cancelButton;

    CardView filterButton;

    AppCompatImageView filterButtonImage;

    private ViewGroup historyLayout;

    /**
     * The cached history list when the adapter is created, later replaced by each prediction
     * response and set to null when the box closes.
     */
    private List predictions;
    private List history;

    private Context context;
    private Callback callback;

    private AddressPredictionAdapter predictionAdapter;
    private AddressPredictionAdapter historyAdapter;
    private AddressPredictionTask predictionTask;
    /**
     * Set by setSelectedAddress and cleared by clearSearchText; the cancel button acts only while
     * it is true.
     */
    private boolean addressSelected;

    public ReservationAddressSearchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The context must be stored before init, which uses it for the dividers and adapters.
        this.context = context;
        init();
    }

    private void requestPredictions(final String text) {
        // Predictions start from 4 characters. Shorter, empty or null text shows the default
        // layout instead. Each change cancels the previous task, and a qualifying change starts its
        // own task, so only the latest non-empty response updates the list.
        if (this.predictionTask != null) {
            this.predictionTask.cancel(false);
            this.predictionTask = null;
        }
        if (text != null && text.length() > 3) {
            final AddressPredictionTask task = new AddressPredictionTask();
            this.predictionTask = task;
            task.setListener(this);
            // Each task runs on the shared thread pool, so it does not wait behind other
            // AsyncTasks.
            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, new String[]{text});
        } else {
            setDefaultLayoutVisible(true);
        }
    }

    private void init() {
        setOrientation(VERTICAL);
        // Leaves the inflated layout as the only child.
        removeAllViews();

        // Inflated without a parent; addView at the end then gives it the default params of a
        // vertical LinearLayout: match_parent width and wrap_content height.
        final ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_reservation_address_search, null);

        this.searchLayout = view.findViewById(R.id.layout_address_search_layout);
        this.defaultLayout = view.findViewById(R.id.layout_address_search_default_layout);
        this.historyLayout = view.findViewById(R.id.layout_address_search_history_layout);
        this.historyList = view.findViewById(R.id.layout_address_search_history_list);
        this.predictionLayout = view.findViewById(R.id.layout_address_search_prediction_layout);
        this.predictionList = view.findViewById(R.id.layout_address_search_prediction_list);
        this.searchEditText = view.findViewById(R.id.layout_address_search_text);
        this.myPositionText = view.findViewById(R.id.layout_address_search_my_position_text);
        this.myPositionLayout = view.findViewById(R.id.layout_address_search_my_position_layout);
        this.cancelButton = view.findViewById(R.id.layout_address_cancel_address);
        this.cancelButton.setOnClickListener(this);
        this.filterButton = view.findViewById(R.id.layout_address_search_filter_button);
        this.filterButtonImage = view.findViewById(R.id.layout_address_search_filter_button_image);

        this.filterButton.setOnClickListener(this);
        this.searchEditText.setOnClickListener(this);

        this.predictionList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        this.historyList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        this.predictions = ReservationCache.getPredictionHistory();
        // A picked prediction is added to the cached history before its reference is looked up.
        // The box closes whether or not the prediction is null.
        this.predictionAdapter = new AddressPredictionAdapter(context, this.predictions, prediction ->
        {
            ReservationCache.addPredictionHistory(prediction);
            if (prediction != null) {
                final ReferenceDetailTask task = new ReferenceDetailTask();
                task.setListener(this);
                AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, new String[]{prediction.getReference()});
            }
            setSearchBoxVisible(false);
        });

        this.predictionList.setAdapter(this.predictionAdapter);
        // History entries use the same lookup but are not added to the history again.
        this.historyAdapter = new AddressPredictionAdapter(context, this.history, prediction ->
        {
            if (prediction != null) {
                final ReferenceDetailTask task = new ReferenceDetailTask();
                task.setListener(this);
                AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, new String[]{prediction.getReference()});
            }
            setSearchBoxVisible(false);
        });

        this.historyList.setAdapter(this.historyAdapter);
        this.myPositionLayout.setOnClickListener(this);

        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                // Every change runs this, including the setText("") calls made when the box opens
                // or closes. Empty text cancels any pending task and brings back the default
                // layout.
                requestPredictions(charSequence.toString());
            }

            @Override
            public void afterTextChanged(final Editable editable) {
            }
        });

        this.searchEditText.setOnEditorActionListener((textView, id, keyEvent) ->
        {
            if (id == EditorInfo.IME_ACTION_DONE) {
                // The text is read before setSearchBoxVisible(false) clears it; the reverse order
                // would geocode an empty string.
                requestGeocode(searchEditText.getText().toString());
                setSearchBoxVisible(false);
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            } else {
                return false;
            }
        });

        // The view starts with the search panel closed.
        setSearchBoxVisible(false);

        addView(view);
    }

    private void setDefaultLayoutVisible(final boolean visible) {
        if (visible) {
            this.defaultLayout.setVisibility(View.VISIBLE);
            this.predictionLayout.setVisibility(View.GONE);
        } else {
            this.defaultLayout.setVisibility(View.GONE);
            this.predictionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null address keeps the previous text.
     */
    @Override
    public void onPositionAddressFound(final String address) {
        if (address != null) {
            this.myPositionText.setText(address);
        }
    }

    @Override
    public void onPositionRequestStarted() {
    }

    @Override
    public void onReferenceDetail(final ReferenceDetail referenceDetail) {
        // The callback and the box are updated only when the result carries a location with
        // coordinates; otherwise the response is dropped.
        if (this.callback != null && referenceDetail.getResult() != null && referenceDetail.getResult().getGeometry().getLocation() != null && referenceDetail.getResult().getGeometry().getLocation().getLatLng() != null) {
            this.callback.onAddressSelected(referenceDetail.getResult().getFormatted_address(), referenceDetail.getResult().getGeometry().getLocation().getLatLng());
            setSelectedAddress(referenceDetail.getResult().getFormatted_address());
        }
    }

    @Override
    public void onGeocodeStarted() {
    }

    @Override
    public void onGeocodeDetail(final GeocodeDetail geocodeDetail) {
        // Only the first geocoding result is used; an empty or null result list reports nothing.
        if (this.callback != null && geocodeDetail.getResults() != null && geocodeDetail.getResults().size() > 0 && geocodeDetail.getResults().get(0).getGeometry().getLocation() != null && geocodeDetail.getResults().get(0).getGeometry().getLocation().getLatLng() != null) {
            this.callback.onAddressSelected(geocodeDetail.getResults().get(0).getFormatted_address(), geocodeDetail.getResults().get(0).getGeometry().getLocation().getLatLng());
            setSelectedAddress(geocodeDetail.getResults().get(0).getFormatted_address());
        }
    }

    @Override
    public void onPredictionsReceived(final AddressPrediction addressPrediction) {
        // The list is stored even when empty, but only a non-empty list switches to the prediction
        // layout, so an empty response keeps the current layout.
        this.predictions = addressPrediction.getPredictions();
        try {
            if (this.predictions != null && this.predictions.size() > 0) {
                setDefaultLayoutVisible(false);
                this.predictionAdapter.updatePredictions(this.predictions);
            }
        } catch (Exception e) {
            // Errors while updating the adapter are logged rather than thrown to the task.
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onPredictionsStarted() {
    }

    public void requestGeocode(final String text) {

        // Text must be longer than 10 characters: 10 characters do nothing, 11 start a
        // GeocodeTask. Earlier geocode tasks are not cancelled.
        if (text != null && text.length() > 10) {
            final GeocodeTask task = new GeocodeTask();
            task.setListener(this);
            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, new String[]{text});
        }
    }

    @Override
    public void onGeocodeFinished() {
    }

    /**
     * Controllo su visibilità della box di ricerca
     *
     * @return boolean
     */
    public boolean isSearchBoxVisible() {
        return searchLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Metodo per cancellare testo (indirizzo) nella barra di ricerca
     */
    public void clearSearchText() {
        if (this.searchEditText != null) {
            // Setting empty text also goes through the text watcher, which shows the default
            // layout.
            this.searchEditText.setText("");
            this.cancelButton.setVisibility(GONE);
            addressSelected = false;
        }
    }

    /**
     * Gestione dei clic sugli elementi della ricerca
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_address_cancel_address: {
                // Cancel does nothing until an address has been selected; the callback is then
                // invoked without a null check.
                if (addressSelected) {
                    clearSearchText();
                    callback.onCancelAddress();
                    setSearchBoxVisible(false);
                }
                break;
            }
            case R.id.layout_address_search_filter_button: {
                // Filter and my-position clicks do nothing while no callback is set, and the box
                // then stays open.
                if (this.callback != null) {
                    this.callback.onFilterClicked();
                    setSearchBoxVisible(false);
                }
                break;
            }
            case R.id.layout_address_search_my_position_layout: {
                if (this.callback != null) {
                    this.callback.onMyPositionSelected(false);
                    setSearchBoxVisible(false);
                }
                break;
            }
            case R.id.layout_address_search_text: {
                // Tapping the text field drops any selected address and opens the panel.
                clearSearchText();
                setSearchBoxVisible(true);
                break;
            }
        }
    }

    /**
     * Metodo per avviare la ricerca dell'indirizzo della posizione utente
     */
    public void requestPositionAddress() {
        final LatLng position = UserSessionManager.getSessionData().getLastUserLocation();
        // The my-position row is shown only when a last location is known; its address arrives
        // later in onPositionAddressFound.
        if (position != null) {
            this.myPositionLayout.setVisibility(View.VISIBLE);
            final PositionToAddressTask task = new PositionToAddressTask(getContext());
            task.setListener(this);
            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, new Double[]{position.getLatLng().latitude, position.getLatLng().longitude});
        } else {
            this.myPositionLayout.setVisibility(View.GONE);
        }
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    public void setSearchBoxVisible(final boolean visible) {
        if (visible) {
            // Opening the box refreshes the position address, clears the text and reloads the
            // history from the cache. The history row is hidden when the cache has no entries.
            requestPositionAddress();

            this.searchLayout.setVisibility(View.VISIBLE);
            this.searchEditText.setText("");
            this.history = ReservationCache.getPredictionHistory();
            if (this.history != null && this.history.size() > 0) {
                this.historyLayout.setVisibility(View.VISIBLE);
                this.historyAdapter.updatePredictions(this.history);
            } else
                this.historyLayout.setVisibility(View.GONE);
        } else {
            this.searchLayout.setVisibility(View.GONE);
            this.searchEditText.setText("");
            // Closing drops the stored lists but leaves the adapters showing their last contents.
            this.predictions = null;
            this.history = null;

            // The edit-mode check keeps the layout preview from asking for the input method
            // service.
            if (!isInEditMode() && this.searchEditText != null) {
                InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
            }
        }
    }

    public void setSelectedAddress(final String text) {
        if (this.searchEditText != null) {
            this.searchEditText.setText(text);
            // Marks an address as chosen, which enables the cancel button in onClick.
            this.cancelButton.setVisibility(VISIBLE);
            addressSelected = true;
        }
    }

    public void setUserPositionText(final String text) {
        if (this.myPositionText != null)
            this.myPositionText.setText(text);
    }

    /**
     * Callback interna della classe
     */
    public interface Callback {
        void onAddressSelected(final String address, final LatLng latLng);

        /**
         * Metodo eseguito al clic sull'icona di filtro
         */
        void onFilterClicked();

        /**
         * This view always passes false.
         */
        void onMyPositionSelected(final boolean activest);

        /**
         * Metodo eseguito al clic su cancellazione indirizzo
         */
        void onCancelAddress();
    }
}
