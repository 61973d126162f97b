/*
 * Shows one card per reservation POI with a bold name, the address, a distance line and a filtered
 * list of attributes, plus a directions button that hands the POI to a listener. When the session
 * has a last user location, bindPoi first shows a loading line and starts a DirectionsTask for the
 * user location and the POI. Its callbacks later replace the card text with the distance from the
 * directions response or, on error, a straight-line distance. The holder keeps the task it started
 * in mTask, and the error and result callbacks compare against it, so a result that arrives after
 * the holder was rebound to another POI is dropped. buildPoiHeader and appendAttributes build both
 * the first text and each rebuild done by a callback.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;
import app.support.FormatUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.api.DirectionsTask;
import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.api.model.Legs;
import com.garsalio.enjoy.api.model.Route;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CarouselPoiSliderAdapter extends RecyclerView.Adapter<CarouselPoiSliderAdapter.SliderViewHolder> {

    private Context context;
    private List<ReservationPoiData> pois;
    /**
     * May be null; a tap on the directions button then does nothing.
     */
    private PoiDirectionListener directionListener;

    public CarouselPoiSliderAdapter(Context context, List<ReservationPoiData> pois, PoiDirectionListener directionListener) {
        this.context = context;
        this.pois = pois;
        this.directionListener = directionListener;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_carousel_poi_slider, parent, false);
        return new SliderViewHolder(v);
    }

    /**
     * Returns a new builder with the POI name, made bold over its own characters, then the
     * address, each followed by a newline; callers append the distance and the attributes after
     * it.
     */
    private SpannableStringBuilder buildPoiHeader(Context context, ReservationPoiData poi) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(poi.getName());
        str.setSpan(new TextAppearanceSpan(context, R.style.FontBold), 0, str.length(), 0);
        str.append("\n");
        str.append(poi.getAddress());
        str.append("\n");
        return str;
    }

    /**
     * Appends one "label: value" line per kept attribute, with the value in bold, and returns the
     * same builder. It drops attributes whose name is null or empty, exactly valet or city,
     * contains localit in any case, or is GG, SP or HV in any case, and it merges freeCarBay and
     * totalCarBay into one line.
     */
    private SpannableStringBuilder appendAttributes(Context context, ReservationPoiData poi, SpannableStringBuilder str) {
        //attributes
        List<ReservationPoiAttributeData> filteredAttributes = new ArrayList<>();
        if (poi.getAttributes() != null) {
            ReservationPoiAttributeData freeCarBay = null;
            ReservationPoiAttributeData totalCarBay = null;
            for (ReservationPoiAttributeData reservationPoiAttributeData : poi.getAttributes()) {
                if (reservationPoiAttributeData.getName() != null
                        && !reservationPoiAttributeData.getName().equals("")
                        && !reservationPoiAttributeData.getName().equals("valet")
                        && !reservationPoiAttributeData.getName().equals("city")
                        && !reservationPoiAttributeData.getName().toLowerCase().contains("localit")) {
                    // freeCarBay and totalCarBay may arrive in either order, and whichever comes
                    // second completes the pair. Example: totalCarBay=20 then freeCarBay=5 gives
                    // one freeCarBay entry with value 5/20. If only one of the two is present it
                    // is held but never added, and a repeat that comes before its partner replaces
                    // the held copy.
                    if (reservationPoiAttributeData.getName().equals("freeCarBay")) {
                        // A new object is built, so joining the values does not change the POI's
                        // own attribute object.
                        freeCarBay = new ReservationPoiAttributeData();
                        freeCarBay.setName(reservationPoiAttributeData.getName());
                        freeCarBay.setValue(reservationPoiAttributeData.getValue());
                        if (totalCarBay != null) {
                            freeCarBay.setValue(freeCarBay.getValue() + "/" + totalCarBay.getValue());
                            filteredAttributes.add(freeCarBay);
                            // Clearing both lets a later pair in the same list be merged again.
                            freeCarBay = null;
                            totalCarBay = null;
                        }
                    } else if (reservationPoiAttributeData.getName().equals("totalCarBay")) {
                        totalCarBay = new ReservationPoiAttributeData();
                        totalCarBay.setName(reservationPoiAttributeData.getName());
                        totalCarBay.setValue(reservationPoiAttributeData.getValue());
                        if (freeCarBay != null) {
                            freeCarBay.setValue(freeCarBay.getValue() + "/" + totalCarBay.getValue());
                            filteredAttributes.add(freeCarBay);
                            freeCarBay = null;
                            totalCarBay = null;
                        }
                    } else {
                        if (!reservationPoiAttributeData.getName().equalsIgnoreCase("GG")
                                && !reservationPoiAttributeData.getName().equalsIgnoreCase("SP")
                                && !reservationPoiAttributeData.getName().equalsIgnoreCase("HV")
                        ) {
                            filteredAttributes.add(reservationPoiAttributeData);
                        }
                    }
                }
            }
        }

        //add attributes
        String attrName;
        String attrValue;
        for (ReservationPoiAttributeData attribute : filteredAttributes) {
            attrName = AppUtils.getPoiLabel(poi, context, attribute.getName());
            str.append(attrName);
            str.append(": ");
            attrValue = attribute.getValue();
            str.append(attrValue);
            // The bold span is placed by counting back from the end. For the value 5/20 it covers
            // the last 4 characters, so the label and the colon stay regular.
            str.setSpan(new TextAppearanceSpan(context, R.style.FontBold), str.length() - attrValue.length(), str.length(), 0);
            str.append("\n");
        }
        return str;
    }

    /**
     * Runs for every bind of a recycled holder, so it first detaches the previous binding's task
     * and click target before building the text for this POI.
     */
    public void bindPoi(@NonNull final SliderViewHolder holder, final int position) {
        final ReservationPoiData poi = pois.get(position);
        if (holder.mTask != null) {
            // cancel(false) does not interrupt a running task. Setting mTask to null is what makes
            // that task's late callbacks fail the identity check and return early.
            holder.mTask.cancel(false);
            holder.mTask = null;
        }
        // The lambda captures this bind's poi and replaces any listener set for an earlier POI on
        // the same view.
        holder.mDirectionsButton.setOnClickListener(v -> {
            if (directionListener != null)
                directionListener.onDirectionRequested(poi);
        });

        SpannableStringBuilder str = buildPoiHeader(context, poi);

        String distanceText;
        // The location here is the non-null value of getLastUserLocation(). The card first
        // shows a loading line. Each callback rebuilds the text from a fresh header instead of
        // editing this builder.
        if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
            str.append(context.getString(R.string.loading_message));
            str.append("\n");

            final DirectionsTask task = new DirectionsTask();
            // Set before the task runs, so the callbacks, which compare holder.mTask with this
            // task, accept only results for the newest binding.
            holder.mTask = task;
            task.setListener(new DirectionsTask.DirectionsListener() {
                @Override
                public void onDirectionsStarted() {
                }

                @Override
                public void onDirectionsError() {
                    if (holder.mTask != task) {
                        return;
                    }
                    // The location is read again because it may have become null while the request
                    // ran; in that case the card shows the not-available text. If the distance
                    // helper returns null, the loading line stays.
                    if (UserSessionManager.getSessionData().getLastUserLocation() != null) {
                        LatLng userLocation = UserSessionManager.getSessionData().getLastUserLocation();
                        Double distance = CommonUtility.haversineDistanceKm(new LatLng(poi.getLatitude(), poi.getLongitude()), userLocation);
                        if (distance != null) {
                            SpannableStringBuilder str = buildPoiHeader(context, poi);
                            // The text is the formatted number, a space and the km unit string, so
                            // the bold span below measures that whole text from the end.
                            String distanceText = FormatUtils.formatDecimal(distance) + " " + context.getString(R.string.km);
                            str.append(context.getString(R.string.distance));
                            str.append(distanceText);
                            str.setSpan(new TextAppearanceSpan(context, R.style.FontBold), str.length() - distanceText.length(), str.length(), 0);
                            str.append("\n");
                            str = appendAttributes(context, poi, str);
                            holder.mText.setText(str, TextView.BufferType.SPANNABLE);
                        }

                    } else {
                        SpannableStringBuilder str = buildPoiHeader(context, poi);
                        str.append(context.getString(R.string.distance));
                        String distanceText = context.getString(R.string.car_distance_not_available);
                        str.append(distanceText);
                        str.setSpan(new TextAppearanceSpan(context, R.style.FontBold), str.length() - distanceText.length(), str.length(), 0);
                        str.append("\n");
                        str = appendAttributes(context, poi, str);
                        holder.mText.setText(str, TextView.BufferType.SPANNABLE);
                    }
                }

                @Override
                public void onDirectionsReceived(Directions directions) {
                    if (holder.mTask != task) {
                        return;
                    }
                    // Only the first leg of the first route is used. With no routes or no legs,
                    // the card keeps showing the loading line.
                    Route route = null;
                    List<Route> routes = directions.getRoutes();
                    if (routes != null && !routes.isEmpty()) {
                        route = routes.get(0);
                    }
                    Legs leg = null;
                    if (route != null && !route.getLegs().isEmpty()) {
                        leg = route.getLegs().get(0);
                    }

                    if (leg != null) {
                        SpannableStringBuilder str = buildPoiHeader(context, poi);
                        // The leg's distance text from the response is shown as it is, without
                        // conversion.
                        String distanceText = leg.getDistance().getText();
                        str.append(context.getString(R.string.distance));
                        str.append(distanceText);
                        str.setSpan(new TextAppearanceSpan(context, R.style.FontBold), str.length() - distanceText.length(), str.length(), 0);
                        str.append("\n");
                        str = appendAttributes(context, poi, str);
                        holder.mText.setText(str, TextView.BufferType.SPANNABLE);
                    }
                }
            });
            // Runs on the shared thread pool through the instrumentation wrapper, so several cards
            // can fetch at the same time. The user location is passed first and the POI
            // coordinates second.
            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR,
                    UserSessionManager.getSessionData().getLastUserLocation(),
                    new LatLng(poi.getLatitude(), poi.getLongitude()));
        } else {
            // Without a known location no task starts and the card shows the not-available text
            // straight away; mTask stays null after the reset above.
            str.append(context.getString(R.string.distance));
            distanceText = context.getString(R.string.car_distance_not_available);
            str.append(distanceText);
            str.setSpan(new TextAppearanceSpan(context, R.style.FontBold), str.length() - distanceText.length(), str.length(), 0);
            str.append("\n");
        }


        // Runs in both branches, so the text is shown at once, including the loading line while a
        // task is pending, and a callback replaces it later.
        str = appendAttributes(context, poi, str);
        holder.mText.setText(str, TextView.BufferType.SPANNABLE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return pois != null ? pois.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        bindPoi(holder, position);
    }

    /**
     * Holds the bound views and the task that is currently allowed to update this card.
     */
    static class SliderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_poi_detail_text)
        AppCompatTextView mText;

        @BindView(R.id.fragment_poi_detail_directions_button)
        Button mDirectionsButton;

        /**
         * Null when no request is pending for this holder; otherwise it is the identity token that
         * the callbacks compare against.
         */
        DirectionsTask mTask;

        SliderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
