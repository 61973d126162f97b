/*
 * Shows points of interest in a RecyclerView, with an optional price header at position 0.
 * getItemViewType returns 0 for that header and 1 for items, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder subtracts one from the position when the header is shown
 * before reading pois. Each item shows the bold name, the address, a distance line and filtered
 * attributes. When the session has a last user location, a DirectionsTask runs in the background
 * and its callback later rewrites the item text. The directions button hands the row's poi to the
 * PoiDirectionListener.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.AppUtils;
import app.support.FormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapListPoiAdapter extends RecyclerView.Adapter {
    /**
     * Passed to every bind call to resolve strings and styles; the inflater is created from it
     * once in the constructor.
     */
    private final Context context;
    private final PoiDirectionListener directionListener;
    private LayoutInflater inflater;
    /**
     * An untyped list whose elements are cast to ReservationPoiData in onBindViewHolder. It may be
     * null, which getItemCount treats as empty.
     */
    private List pois;
    /**
     * price and dieselPrice are only forwarded to the header; a null or non-positive dieselPrice
     * selects the single-price header text.
     */
    private final int price;
    private final Integer dieselPrice;
    private final boolean showHeader;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refuel_list_title)
        AppCompatTextView mTitle;
        @BindView(R.id.refuel_list_text)
        AppCompatTextView mText;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Each price is formatted with FormatUtils.formatPercentage and the euro string, then
         * placed in a format string that Html.fromHtml parses in legacy mode, so markup in the
         * string resources is rendered.
         */
        public void bindHeader(Context context, int price, Integer dieselPrice) {
            String priceValue = FormatUtils.formatPercentage(price, context.getString(R.string.euro));
            this.mTitle.setText(context.getString(R.string.refuel_list_title));
            // The null check comes first, so unboxing dieselPrice for the comparison cannot throw.
            // The diesel variant fills two placeholders, the other fills one.
            if (dieselPrice != null && dieselPrice > 0) {
                String dieselPriceValue = FormatUtils.formatPercentage(dieselPrice, context.getString(R.string.euro));
                this.mText.setText(Html.fromHtml(String.format(context.getString(R.string.refuel_list_diesel_text), priceValue, dieselPriceValue), Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.mText.setText(Html.fromHtml(String.format(context.getString(R.string.refuel_list_text), priceValue), Html.FROM_HTML_MODE_LEGACY));
            }
        }
    }

    @Instrumented
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refuel_list_text)
        AppCompatTextView mText;
        @BindView(R.id.fragment_poi_detail_directions_button)
        AppCompatImageView mDirectionsButton;

        /**
         * May be null; the click handler checks it before calling.
         */
        private final PoiDirectionListener directionListener;
        /**
         * The poi most recently bound to this holder. The directions callbacks compare against it
         * by reference to drop results that arrive after the holder was rebound to another poi.
         */
        private ReservationPoiData boundPoi;

        ItemViewHolder(View view, PoiDirectionListener directionListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.directionListener = directionListener;
        }

        /**
         * The bold span is set before the newline and address are appended, so it covers only the
         * name.
         */
        private SpannableStringBuilder createTitle(Context context, ReservationPoiData poi) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(poi.getName());
            builder.setSpan(new TextAppearanceSpan(context, R.style.FontBold), 0, builder.length(), 0);
            builder.append("\n");
            builder.append(poi.getAddress());
            return builder;
        }

        /**
         * Filters the poi's attributes and appends each kept one as a new line "label: value" with
         * the value in bold. It returns the same builder it received.
         */
        private SpannableStringBuilder appendAttributes(Context context, ReservationPoiData poi, SpannableStringBuilder builder) {
            ArrayList attributes = new ArrayList();
            ReservationPoiAttributeData freeBay = null;
            ReservationPoiAttributeData totalBay = null;
            if (poi.getAttributes() != null) {
                Iterator iterator = poi.getAttributes().iterator();

                while (iterator.hasNext()) {
                    ReservationPoiAttributeData attribute = (ReservationPoiAttributeData) iterator.next();
                    // Skips attributes with a null or empty name, the names valet and city, and
                    // any name whose lower-case form contains "localit".
                    if (attribute.getName() != null && !attribute.getName().equals("") && !attribute.getName().equals("valet") && !attribute.getName().equals("city") && !attribute.getName().toLowerCase().contains("localit")) {
                        // free and total car bays are shown together as "free/total"
                        if (attribute.getName().equals("freeCarBay")) {
                            // Works on a new object, so the pairing never changes the poi's own
                            // attribute. Whichever of the pair arrives second completes it:
                            // freeCarBay 3 followed by totalCarBay 10 gives one entry named
                            // freeCarBay with value 3/10.
                            freeBay = new ReservationPoiAttributeData();
                            freeBay.setName(attribute.getName());
                            freeBay.setValue(attribute.getValue());
                            // If the total came earlier, the pair is complete now, and both slots
                            // are reset so a later pair starts fresh. A freeCarBay or totalCarBay
                            // without a partner never reaches the list, and a repeat before the
                            // partner arrives replaces the earlier value.
                            if (totalBay != null) {
                                freeBay.setValue(freeBay.getValue() + "/" + totalBay.getValue());
                                attributes.add(freeBay);
                                freeBay = null;
                                totalBay = null;
                            }
                        } else if (attribute.getName().equals("totalCarBay")) {
                            totalBay = new ReservationPoiAttributeData();
                            totalBay.setName(attribute.getName());
                            totalBay.setValue(attribute.getValue());
                            if (freeBay != null) {
                                freeBay.setValue(freeBay.getValue() + "/" + totalBay.getValue());
                                attributes.add(freeBay);
                                freeBay = null;
                                totalBay = null;
                            }
                        } else if (!attribute.getName().equalsIgnoreCase("GG") && !attribute.getName().equalsIgnoreCase("SP") && !attribute.getName().equalsIgnoreCase("HV")) {
                            attributes.add(attribute);
                        }
                    }
                }
            }

            Iterator attributeIterator = attributes.iterator();

            while (attributeIterator.hasNext()) {
                ReservationPoiAttributeData attribute = (ReservationPoiAttributeData) attributeIterator.next();
                builder.append("\n");
                builder.append(AppUtils.getPoiLabel(poi, context, attribute.getName()));
                builder.append(": ");
                builder.append(attribute.getValue());
                // The span starts at the current length minus the value's length, which is where
                // the value was just appended, so only the value is bold and the label is not.
                builder.setSpan(new TextAppearanceSpan(context, R.style.FontBold), builder.length() - attribute.getValue().length(), builder.length(), 0);
            }
            return builder;
        }

        /**
         * Sets the text immediately. When a location is known, it also lets a background
         * DirectionsTask replace that text later. Rebinding the holder changes boundPoi, so a
         * pending callback for the old poi does nothing.
         */
        public void bindItem(Context context, ReservationPoiData poi) {
            // Assigned first so that callbacks from earlier binds of this holder see a different
            // poi and return early.
            boundPoi = poi;
            // The lambda captures this bind's poi and replaces any click listener from a previous
            // bind.
            mDirectionsButton.setOnClickListener(view -> {
                if (directionListener != null) {
                    directionListener.onDirectionRequested(poi);
                }
            });
            SpannableStringBuilder builder = createTitle(context, poi);
            // The value of getLastUserLocation() serves as the origin for both the directions
            // request and the straight-line fallback. Null means no origin.
            if(UserSessionManager.getSessionData().getLastUserLocation() != null) {
                // Until a callback arrives, the distance line shows the loading message; the text
                // set at the end of this method includes it.
                builder.append("\n");
                builder.append(context.getString(R.string.loading_message));
                DirectionsTask task = new DirectionsTask();
                task.setListener(new DirectionsTask.DirectionsListener() {
                    @Override
                    public void onDirectionsStarted() {
                    }

                    @Override
                    public void onDirectionsReceived(Directions directions) {
                        // Compared by reference: the result applies only if the holder still shows
                        // the very same poi object.
                        if (boundPoi != poi) {
                            return;
                        }
                        // Only the first leg of the first route is used. With no route or no leg,
                        // the loading text stays in place.
                        List<Route> routes = directions.getRoutes();
                        Route route = null;
                        if (routes != null && !routes.isEmpty()) {
                            route = routes.get(0);
                        }

                        Legs legs = null;
                        if (route != null && !route.getLegs().isEmpty()) {
                            legs = route.getLegs().get(0);
                        }

                        if (legs != null) {
                            // A fresh builder is made because the outer builder already holds the
                            // loading line.
                            SpannableStringBuilder distanceBuilder = createTitle(context, poi);
                            distanceBuilder.append("\n");
                            String distanceText = legs.getDistance().getText();
                            distanceBuilder.append(context.getString(R.string.distance));
                            distanceBuilder.append(distanceText);
                            // Only the distance text at the end is bold, not the distance label
                            // before it.
                            distanceBuilder.setSpan(new TextAppearanceSpan(context, R.style.FontBold), distanceBuilder.length() - distanceText.length(), distanceBuilder.length(), 0);
                            SpannableStringBuilder fullText = appendAttributes(context, poi, distanceBuilder);
                            mText.setText(fullText, TextView.BufferType.SPANNABLE);
                        }

                    }

                    @Override
                    public void onDirectionsError() {
                        if (boundPoi != poi) {
                            return;
                        }
                        // The location is read again because it may have changed since the task
                        // started. If one is present, the straight-line haversine distance in
                        // kilometres replaces the route distance.
                        if(UserSessionManager.getSessionData().getLastUserLocation() != null) {
                            Double distance = CommonUtility.haversineDistanceKm(new LatLng(poi.getLatitude(), poi.getLongitude()), UserSessionManager.getSessionData().getLastUserLocation());
                            // A null distance leaves the loading text unchanged.
                            if (distance != null) {
                                SpannableStringBuilder distanceBuilder = createTitle(context, poi);
                                distanceBuilder.append("\n");
                                // The formatted number and the km label are joined with a space,
                                // and that whole string is what the span below makes bold.
                                String distanceString = FormatUtils.formatDecimal(distance) + " " + context.getString(R.string.km);
                                distanceBuilder.append(context.getString(R.string.distance));
                                distanceBuilder.append(distanceString);
                                distanceBuilder.setSpan(new TextAppearanceSpan(context, R.style.FontBold), distanceBuilder.length() - distanceString.length(), distanceBuilder.length(), 0);
                                SpannableStringBuilder fullText = appendAttributes(context, poi, distanceBuilder);
                                mText.setText(fullText, TextView.BufferType.SPANNABLE);
                            }
                        }
                        else
                        {
                            // With no location any more, the distance line shows the not-available
                            // text, as in the branch without a location below.
                            SpannableStringBuilder distanceBuilder = createTitle(context, poi);
                            distanceBuilder.append("\n");
                            String distanceString = context.getString(R.string.car_distance_not_available);
                            distanceBuilder.append(context.getString(R.string.distance));
                            distanceBuilder.append(distanceString);
                            distanceBuilder.setSpan(new TextAppearanceSpan(context, R.style.FontBold), distanceBuilder.length() - distanceString.length(), distanceBuilder.length(), 0);
                            SpannableStringBuilder fullText = appendAttributes(context, poi, distanceBuilder);
                            mText.setText(fullText, TextView.BufferType.SPANNABLE);
                        }

                    }
                });
                // Runs on the shared thread pool through the New Relic wrapper, so several rows
                // can fetch directions at the same time. The arguments are the origin (last user
                // location) and then the destination (the poi's coordinates).
                AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, UserSessionManager.getSessionData().getLastUserLocation(), new LatLng(poi.getLatitude(), poi.getLongitude()));
            }
            else
            {
                // Without a location no task is started, and this not-available distance text
                // stays until the holder is bound again.
                builder.append("\n");
                String distanceString = context.getString(R.string.car_distance_not_available);
                builder.append(context.getString(R.string.distance));
                builder.append(distanceString);
                builder.setSpan(new TextAppearanceSpan(context, R.style.FontBold), builder.length() - distanceString.length(), builder.length(), 0);
            }
            // Both branches end here, so in this text the attributes follow the distance or
            // loading line.
            SpannableStringBuilder fullText = appendAttributes(context, poi, builder);
            mText.setText(fullText, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * pois is kept by reference, so later changes to the caller's list show up once the adapter is
     * notified.
     */
    public MapListPoiAdapter(Context context, List pois, boolean showHeader, int price, Integer dieselPrice, PoiDirectionListener directionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pois = pois;
        this.directionListener = directionListener;
        this.showHeader = showHeader;
        this.price = price;
        this.dieselPrice = dieselPrice;
    }

    @Override
    public int getItemCount() {
        // For example, 5 pois with showHeader gives 6 rows, and a null list with showHeader gives
        // only the header.
        return (this.pois != null ? this.pois.size() : 0) + (this.showHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when showHeader is set.
        return position == 0 && this.showHeader ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With the header shown, position 3 maps to pois index 2; without it, the position is the
        // index.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindItem(this.context, (ReservationPoiData) this.pois.get(this.showHeader ? position - 1 : position));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader(this.context, this.price, this.dieselPrice);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets an item holder.
        if (viewType == 0) {
            View headerView = this.inflater.inflate(R.layout.activity_map_list_list_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = this.inflater.inflate(R.layout.fragment_poi_detail_list, parent, false);
            return new ItemViewHolder(itemView, this.directionListener);
        }
    }
}
