/*
 * Shows a sliding panel with details for one parking point: its type, address, distance from the
 * user, the vehicle models it offers and how many are available, plus a page of restricted-zone
 * and tariff text. A view flipper holds three pages indexed by the Pages ordinals, and showPage
 * switches between them, showing the toolbar only on the ZTL page. showParking fills the panel
 * from a parking point, a car list and an optional reservation, and writes through the binding, so
 * it needs onCreateView to have run; setPackageItems feeds the tariff list the same way. User
 * choices go out through the Callback given to setCallback, and the route distance arrives later
 * from a DirectionsTask listener.
 */
package com.garsalio.enjoy.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.CarModelSBAdapter;
import com.garsalio.enjoy.adapter.EnjoyPointVehicleTypeAdapter;
import com.garsalio.enjoy.adapter.ParkingTariffListAdapter;
import com.garsalio.enjoy.api.DirectionsTask;
import com.garsalio.enjoy.api.model.Directions;
import com.garsalio.enjoy.api.model.Legs;
import com.garsalio.enjoy.api.model.Route;
import com.garsalio.enjoy.model.MapSettings;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarModelData;
import com.garsalio.enjoy.service.user.model.ZtlCityInfo;
import com.garsalio.enjoy.service.user.model.Ztlapp;
import com.garsalio.enjoy.utility.CommonUtility;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.databinding.FragmentEnjoyPointDetailBinding;
import app.support.FormatUtils;
import app.support.NavigationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Instrumented
public class EnjoyPointDetailPanelFragment extends SlidingUpPanelFragment implements View.OnClickListener {

    /**
     * Created in onCreateView; every view write in this class goes through it, so the methods that
     * use it need the view to exist.
     */
    FragmentEnjoyPointDetailBinding binding;

    private Unbinder unbinder;

    /**
     * Set by showParking and read later by the click handlers, the ZTL page and the distance
     * listener.
     */
    private SystemParkingPoiLayerData parkingPoi;
    /**
     * Passed as given to the vehicle-type adapter.
     */
    private List carList;
    /**
     * Models shown for this station. showParking picks them from the matching active city and
     * sorts them in place.
     */
    private List carModels;
    private ReservationHistoryData reservation;

    /**
     * Reset on each showParking call and set when any shown model name contains the lowercase word
     * checked there.
     */
    private boolean hasDoblo = false;

    /**
     * May be null; each use checks it first.
     */
    private Callback enjoyPointCallback;

    /**
     * Set by the ZTL page lookup to the last active city whose parking ID matches the current
     * point.
     */
    private SystemActiveCityData activeCity;

    /**
     * First element of packageItems and the source of the tariff rows.
     */
    private PackageItem packageItem;
    private List packageItems;

    private ParkingTariffListAdapter tariffAdapter;

    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().containsKey("com.garsalio.enjoy.car_data");
        }
        setHasOptionsMenu(true);
    }

    /**
     * The ordinals are used directly as flipper child indexes, so the constant order must match
     * the order of the flipper's children.
     */
    private enum Pages {DETAILPANEL, VEHICLE_LIST, ZTL}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the toolbar is then found by ID on the root rather than
        // through a binding field.
        binding = FragmentEnjoyPointDetailBinding.inflate(inflater);
        toolbar = binding.getRoot().findViewById(R.id.toolbar);
        // Must come after the toolbar lookup, because setupToolbar uses the toolbar both directly
        // and through showPage.
        setupToolbar();
        return binding.getRoot();
    }

    /**
     * Adds the close menu. Pressing a menu item returns to the detail page and reports the
     * collapse through the inherited callback. Finally it shows the detail page, which also hides
     * the toolbar.
     */
    private void setupToolbar() {
        toolbar.inflateMenu(R.menu.activity_web_content_menu_close);

        toolbar.setOnMenuItemClickListener(item -> {
            showPage(EnjoyPointDetailPanelFragment.Pages.DETAILPANEL.ordinal());
            callback.onPanelCollapsed();
            return false;
        });

        showPage(EnjoyPointDetailPanelFragment.Pages.DETAILPANEL.ordinal());
    }

    /**
     * The car goes under the same key that onCreate looks for. A null car leaves the bundle empty,
     * but it is still set, so getArguments is not null.
     */
    public static EnjoyPointDetailPanelFragment newInstance(CarData car) {
        EnjoyPointDetailPanelFragment fragment = new EnjoyPointDetailPanelFragment();
        Bundle args = new Bundle();
        if (car != null) {
            args.putParcelable("com.garsalio.enjoy.car_data", car);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null parking list becomes an empty list, so the adapter always gets a list. Needs
     * packageItem and the view, which setPackageItems ensures before calling.
     */
    private void setupTariffList() {
        tariffAdapter = new ParkingTariffListAdapter(getContext(), (packageItem.getParkingList() != null) ? packageItem.getParkingList() : new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.ztlParkingTariffs.parkingTariffRecyclerView.setLayoutManager(layoutManager);
        binding.ztlParkingTariffs.parkingTariffRecyclerView.setAdapter(tariffAdapter);
    }

    /**
     * Switches the flipper to the given page index. Only the ZTL page fills its views first. It
     * needs parkingPoi from showParking and the session ZTL data. It finds the active city whose
     * parking ID matches, then looks for text blocks whose city list holds that city's context
     * value, compared without regard to case.
     */
    private void showPage(int page) {
        if (page == EnjoyPointDetailPanelFragment.Pages.ZTL.ordinal()) {
            Ztlapp ztlapp = UserSessionManager.getSessionData().getZtlapp();
            for (SystemActiveCityData c : UserSessionManager.getSessionData().getActiveCityList()) {
                // There is no break, so if several cities match, the last one wins. If none match,
                // activeCity keeps its earlier value.
                if (c.getParkingID().equals(parkingPoi.getParkingID())) {
                    activeCity = c;
                }
            }

            // Each matching block overwrites the same labels, so the last matching block is the
            // one shown.
            for (ZtlCityInfo i : ztlapp.getTextByCityList()) {
                for (String s : i.getCity()) {
                    // The context is turned into text with String.valueOf, so it is compared as
                    // its string form whatever its type.
                    if (s.equalsIgnoreCase(String.valueOf(activeCity.getContext())))
                    {
                        // The title set here is replaced a few lines below by the body text on the
                        // same label.
                        binding.ztlParkingTariffs.parkingTariffZtlTariffInfoLabel.setText(i.getTitle());
                        binding.ztlParkingTariffs.parkingTariffCityLabel.setText(activeCity.getName());
                        Spanned sp = Html.fromHtml(i.getBody());
                        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sp);
                        // Get list of spans
                        URLSpan[] urls = strBuilder.getSpans(0, sp.length(), URLSpan.class);
                        // This loop makes each span clickable
                        // It also removes old URLSpan and adds the new
                        // ClickableSpan, drawn bold in black.
                        for (URLSpan span : urls)
                            makeSpanClickable(strBuilder, span);
                        // Attach the result to textview
                        binding.ztlParkingTariffs.parkingTariffZtlTariffInfoLabel.setText(strBuilder);
                        // Give textview ability to handle clicks
                        binding.ztlParkingTariffs.parkingTariffZtlTariffInfoLabel.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
            // The two footers are set even when no city block matched.
            binding.ztlParkingTariffs.parkingTariffInfoZtlLabel.setText(ztlapp.getStaticFooterTextZtl());
            binding.ztlParkingTariffs.parkingTariffInfoLabelDesc.setText(ztlapp.getStaticFooterTextParcheggi());
            // Show toolbar with back button
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            // Back returns to the detail page, and showPage then hides the toolbar again.
            toolbar.setNavigationOnClickListener(view -> showPage(EnjoyPointDetailPanelFragment.Pages.DETAILPANEL.ordinal()));
        } else
            toolbar.setVisibility(View.GONE);
        // The page argument is a Pages ordinal. The flipper switches only after the ZTL views are
        // filled.
        binding.flipper.setDisplayedChild(page);
    }

    /**
     * Returns the panel's scroll view; it is only valid while the view exists.
     */
    public ScrollView getScrollView() {
        return binding.scroll;
    }

    protected void makeSpanClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Range and flags are read before the old span is removed, because they can no longer be
        // read after removal.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                // ACTION_VIEW hands the URL to whichever app handles it; startActivity needs the
                // fragment to be attached.
                Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intentUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call applies the default link color and underline, and the next two
                // lines replace the color and add fake bold.
                super.updateDrawState(ds);
                ds.setColor(requireContext().getColor(R.color.black));
                ds.setFakeBoldText(true);
            }

        };
        // The new span is added before the old one is removed, so the range is never left without
        // a span.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public void setCallback(Callback enjoyPointCallback) {
        this.enjoyPointCallback = enjoyPointCallback;
    }

    /**
     * Stores the point, the cars and the optional reservation, then fills the detail page. The
     * type banner depends on two flags. A plus point gets a gradient label and a link to the ZTL
     * page. A one-way point shows the one-way action, which onClick handles. Everything after the
     * banner runs only while the fragment is attached.
     */
    public void showParking(SystemParkingPoiLayerData parkingPoi, List carList, ReservationHistoryData reservation) {
        this.parkingPoi = parkingPoi;
        this.carList = carList;
        this.reservation = reservation;
        // Reset so that the flag from a previously shown point does not carry over.
        this.hasDoblo = false;

        Boolean isPlus = CommonUtility.isPlusPoi(parkingPoi);
        // The two plus branches pass the same two colors in opposite order.
        if (isPlus && !this.parkingPoi.isOneWay()) // round trip plus
        {
            CommonUtility.applyGradientBackground(binding.typeText, ContextCompat.getColor(getContext(), R.color.dark_blue), ContextCompat.getColor(getContext(), R.color.red), 8f);
            binding.plusDetailInfoContainer.setVisibility(View.VISIBLE);
            binding.typeText.setText(getString(R.string.round_trip_plus));
            binding.info.setText(Html.fromHtml(getString(R.string.enjoy_point_round_trip_info), Html.FROM_HTML_MODE_LEGACY));
            binding.ctaOneWay.setVisibility(View.GONE);
            binding.plusLink.setOnClickListener(view -> {
                showPage(EnjoyPointDetailPanelFragment.Pages.ZTL.ordinal());
            });
        } else if (isPlus && this.parkingPoi.isOneWay()) // one way plus
        {
            CommonUtility.applyGradientBackground(binding.typeText, ContextCompat.getColor(getContext(), R.color.red), ContextCompat.getColor(getContext(), R.color.dark_blue), 8f);
            binding.plusDetailInfoContainer.setVisibility(View.VISIBLE);
            binding.typeText.setText(getString(R.string.one_way_plus));
            binding.info.setText(Html.fromHtml(getString(R.string.enjoy_point_one_way_info), Html.FROM_HTML_MODE_LEGACY));
            binding.ctaOneWay.setVisibility(View.VISIBLE);
            binding.ctaOneWay.setOnClickListener(this);
            binding.plusLink.setOnClickListener(view -> {
                showPage(EnjoyPointDetailPanelFragment.Pages.ZTL.ordinal());
            });

        } else
        if (this.parkingPoi.isOneWay()) // one way
        {
            binding.typeText.setText(getString(R.string.one_way));
            binding.info.setText(Html.fromHtml(getString(R.string.enjoy_point_one_way_info), Html.FROM_HTML_MODE_LEGACY));
            binding.ctaOneWay.setVisibility(View.VISIBLE);
            binding.ctaOneWay.setOnClickListener(this);
            binding.plusDetailInfoContainer.setVisibility(View.GONE);
        } else // round trip
        {
            binding.plusDetailInfoContainer.setVisibility(View.GONE);
            binding.typeText.setText(getString(R.string.round_trip));
            binding.info.setText(Html.fromHtml(getString(R.string.enjoy_point_round_trip_info), Html.FROM_HTML_MODE_LEGACY));
            binding.ctaOneWay.setVisibility(View.GONE);
            // The listener is cleared as well as hidden, so a listener left from an earlier
            // one-way point cannot fire.
            binding.ctaOneWay.setOnClickListener(null);

        }

        if (isAdded()) {
            binding.name.setText(this.parkingPoi.getName());
            binding.totalCarBay.setText(this.parkingPoi.getTotalBay());
            if (this.parkingPoi.getAddress() != null) {

                // The whole address is underlined to mark it as tappable. A null address leaves
                // the previous text in place.
                SpannableString spanString = new SpannableString(this.parkingPoi.getAddress());
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                binding.address.setText(spanString);
            }
            // A distance is requested only when coordinates, address and the value from
            // getLastUserLocation() are all present. That value is the route origin. The
            // loading text stays until the listener replaces it.
            if ((this.parkingPoi.getLatitude() != null && this.parkingPoi.getLongitude() != null && this.parkingPoi.getAddress() != null && UserSessionManager.getSessionData().getLastUserLocation() != null)) {
                binding.distance.setText(getString(R.string.loading_message));
                // A new task is made for each call. Its listener writes into binding.distance when
                // the task ends, if the fragment is still attached.
                DirectionsTask directionsTask = new DirectionsTask();
                directionsTask.setListener(new EnjoyPointDetailPanelFragment.DirectionsDistanceListener());
                // Runs on the shared thread pool through the New Relic wrapper, with the last user
                // location as origin and the point's coordinates as destination.
                AsyncTaskInstrumentation.executeOnExecutor(directionsTask, AsyncTask.THREAD_POOL_EXECUTOR, UserSessionManager.getSessionData().getLastUserLocation(), parkingPoi.getLatLon());
            } else {
                binding.distance.setText(getString(R.string.car_distance_not_available));
            }
            //Open Navigation app on Address click
            binding.address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Name and coordinates are read at tap time, so the tap follows the point from
                    // the latest showParking call.
                    NavigationUtils.openNavigation(getAppContext(), EnjoyPointDetailPanelFragment.this.parkingPoi.getName(), EnjoyPointDetailPanelFragment.this.parkingPoi.getLatitude(), EnjoyPointDetailPanelFragment.this.parkingPoi.getLongitude());
                }
            });

            // Takes the model list from the first active city whose parking ID matches. If the map
            // settings list enabled models, only models whose names are in that list are kept; for
            // example, enabled [A, B] and city models [A, C] give [A]. With no setting or an empty
            // one, the city's full list is used.
            MapSettings mapSettings = UserSessionManager.getSessionData().getMapSettings();
            for (SystemActiveCityData activeCityData : UserSessionManager.getSessionData().getActiveCityList()) {
                if (activeCityData.getParkingID().equals(this.parkingPoi.getParkingID())) {
                    List<SystemCarModelData> carModelDataList = new ArrayList<>();
                    if (mapSettings != null && mapSettings.getSbEnabledVehicleModel().size() > 0) {
                        for (SystemCarModelData carModelData : activeCityData.getCarModelData()) {
                            if (mapSettings.getSbEnabledVehicleModel().contains(carModelData.getModelName())) {
                                carModelDataList.add(carModelData);
                            }
                        }
                        carModels = carModelDataList;
                    } else {
                        carModels = activeCityData.getCarModelData();
                    }
                    break;
                }
            }
            // If no city matched, carModels still holds the list from an earlier call, or null on
            // the first call.
            if (carModels != null)
            for (SystemCarModelData carModelData : (List<SystemCarModelData>) carModels) {
                // Lowercasing with Locale.ROOT keeps the match the same on every device locale,
                // and contains also matches longer model names.
                if (carModelData.getModelName().toLowerCase(Locale.ROOT).contains("doblò")) {
                    hasDoblo = true;
                }
            }
            // The station's car list page stays hidden until a vehicle type is picked.
            binding.vehicleList.getRoot().setVisibility(View.GONE);
            // Sorts the list in place in reverse natural order, so its elements must be
            // Comparable.
            if (carModels != null)
                Collections.sort(carModels, Collections.reverseOrder());
            // The adapter may receive a null model list when nothing was found.
            final EnjoyPointVehicleTypeAdapter adapter = new EnjoyPointVehicleTypeAdapter(carModels, carList, this.parkingPoi, reservation);
            adapter.setClickListener(new EnjoyPointVehicleTypeAdapter.ViewHolderClicks() {
                @Override
                public void onVehicleTypeClick(SystemCarModelData carModel, List carList, SystemParkingPoiLayerData parkingPoiLayerData) {
                    showPage(EnjoyPointDetailPanelFragment.Pages.VEHICLE_LIST.ordinal());
                    for (SystemActiveCityData cityData : UserSessionManager.getSessionData().getActiveCityList()){
                        if (cityData.getParkingID().equals(EnjoyPointDetailPanelFragment.this.parkingPoi.getParkingID())){
                            // The subtitle is set only for a positive count; otherwise it keeps
                            // the text from an earlier click.
                            if (cityData.getCarModelData(carModel.getModelName()) != null
                                && cityData.getCarModelData(carModel.getModelName()).getCount() > 0){
                                // The count is passed twice: once to choose the plural form and
                                // once as the format argument. For example, 1 picks the singular
                                // text, and 3 picks the plural text with 3 filled in.
                                String carAvailText = getAppContext().getResources().getQuantityString(R.plurals.enjoy_point_vehicle_available_n, cityData.getCarModelData(carModel.getModelName()).getCount(), cityData.getCarModelData(carModel.getModelName()).getCount());
                                binding.vehicleList.subtitle.setText(carAvailText);
                            }
                        }
                    }
                    // Cars are filtered by exact, case-sensitive equality between car name and
                    // model name.
                    List<CarData> carDataList = new ArrayList<>();
                    for (CarData car : (List<CarData>) carList) {
                        if (car.getCarName().equals(carModel.getModelName()))
                            carDataList.add(car);
                    }
                    CarModelSBAdapter reservationCarAdapter = new CarModelSBAdapter(getAppContext(), carDataList, EnjoyPointDetailPanelFragment.this.parkingPoi);
                    reservationCarAdapter.setListener(new CarModelSBAdapter.Callback() {
                        @Override
                        public void onCarClick(CarData car, SystemParkingPoiLayerData parking) {
                            // The chosen car is passed on only when a callback is set.
                            if (enjoyPointCallback != null)
                                enjoyPointCallback.onCarModelSelected(car, parking);
                        }
                    });

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                    // The same RecyclerView is reused on every click, so the divider is added only
                    // once to keep dividers from stacking.
                    if (binding.vehicleList.recyclerView.getItemDecorationCount() == 0)
                    binding.vehicleList.recyclerView.addItemDecoration(
                            new DividerItemDecoration(getAppContext(), DividerItemDecoration.VERTICAL));
                    binding.vehicleList.recyclerView.setHasFixedSize(true);
                    binding.vehicleList.recyclerView.setLayoutManager(layoutManager);
                    binding.vehicleList.recyclerView.setAdapter(reservationCarAdapter);

                }
            });
            // The vehicle type strip scrolls horizontally, while the car list above scrolls
            // vertically.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vehicleTypeList.setHasFixedSize(true);
            binding.vehicleTypeList.setLayoutManager(layoutManager);
            binding.vehicleTypeList.setAdapter(adapter);
            binding.vehicleList.button.setOnClickListener(view -> showPage(EnjoyPointDetailPanelFragment.Pages.DETAILPANEL.ordinal()));
            // Hidden first, then the branches below decide. A pending reservation takes precedence
            // over any availability message.
            binding.messageContainer.setVisibility(View.GONE);
            if (reservation != null) {
                binding.messageContainer.setVisibility(View.VISIBLE);
                binding.message.setText(getString(R.string.enjoy_point_reservation_pending));
                binding.messageShowReservation.setVisibility(View.VISIBLE);
                binding.messageShowReservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (enjoyPointCallback != null)
                            enjoyPointCallback.onReservationPendingClick(reservation);
                    }
                });
            } else if (carModels == null || (carModels != null && carModels.size() == 0)) {
                // Reached when no models were found, meaning carModels is null or empty.
                binding.messageContainer.setVisibility(View.VISIBLE);
                binding.message.setText(getString(R.string.enjoy_point_no_vehicle_available));
                binding.messageShowReservation.setVisibility(View.GONE);
            } else {
                // Adds up the counts of the shown models over every matching city; missing models
                // and zero counts add nothing. For example, models A and B with counts 2 and 0
                // give 2, so the message stays hidden.
                int availCars = 0;
                for (SystemActiveCityData activeCityData : UserSessionManager.getSessionData().getActiveCityList()) {
                    if (activeCityData.getParkingID().equals(this.parkingPoi.getParkingID())) {
                        for (SystemCarModelData carModelData : (List<SystemCarModelData>) carModels) {
                            if (activeCityData.getCarModelData(carModelData.getModelName()) != null && activeCityData.getCarModelData(carModelData.getModelName()).getCount() > 0) {
                                availCars += activeCityData.getCarModelData(carModelData.getModelName()).getCount();
                            }
                        }
                    }
                }
                // The no-vehicle message appears only when the total is exactly zero.
                if (availCars == 0) {
                    binding.messageContainer.setVisibility(View.VISIBLE);
                    binding.message.setText(getString(R.string.enjoy_point_no_vehicle_available));
                    binding.messageShowReservation.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores the list. If the fragment is attached and the list is not empty, builds the tariff
     * list from its first item. A list set while detached is stored but not shown until this is
     * called again.
     */
    public void setPackageItems(List packageItems) {
        this.packageItems = packageItems;

        if (isAdded()) {
            if (!this.packageItems.isEmpty()) {
                // The raw list element is cast to PackageItem.
                this.packageItem = (PackageItem) this.packageItems.get(0);
                setupTariffList();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding only if one was stored.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Registered only on the one-way action in showParking, and the ID check ignores other views.
     * Nothing happens without a callback or a point.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_enjoy_point_detail_cta_one_way) {
            if (this.enjoyPointCallback != null && this.parkingPoi != null)
                this.enjoyPointCallback.onOneWayCtaClick(this.parkingPoi);
        }
    }

    /**
     * Implemented by the host to react to the panel: opening a pending reservation, the one-way
     * action for a point, and choosing one car.
     */
    public interface Callback {
        void onReservationPendingClick(ReservationHistoryData reservation);

        void onOneWayCtaClick(SystemParkingPoiLayerData parkingPoi);

        void onCarModelSelected(CarData car, SystemParkingPoiLayerData parkingPoiLayerData);
    }


    /**
     * Writes the route distance into the detail page when the DirectionsTask ends. Each callback
     * checks isAdded because the task can finish after the fragment is detached.
     */
    private class DirectionsDistanceListener implements DirectionsTask.DirectionsListener {

        @Override
        public void onDirectionsStarted() {

        }

        @Override
        public void onDirectionsError() {
            if (isAdded()) {
                // On failure, falls back to the straight-line distance between the point and the
                // last user location, shown as the formatted number followed by the km string. If
                // haversineDistanceKm returns null, the loading text remains.
                if ((parkingPoi.getLatitude() != null && parkingPoi.getLongitude() != null && parkingPoi.getAddress() != null && UserSessionManager.getSessionData().getLastUserLocation() != null)) {
                    Double hDistanceD = CommonUtility.haversineDistanceKm(parkingPoi.getLatLon(), UserSessionManager.getSessionData().getLastUserLocation());
                    if (hDistanceD != null) {
                        String hDistanceS = FormatUtils.formatDecimal(hDistanceD) + " " + getString(R.string.km);
                        binding.distance.setText(hDistanceS);
                    }
                } else {
                    binding.distance.setText(getString(R.string.car_distance_not_available));
                }
            }
        }

        @Override
        public void onDirectionsReceived(Directions directions) {
            if (isAdded()) {
                // Uses the text distance of the first leg of the first route. With no routes, a
                // null first route or no legs, nothing changes and the loading text stays.
                List<Route> routes = directions.getRoutes();
                Route firstRoute = null;
                Legs firstLeg = null;

                if (routes != null && routes.size() > 0) {
                    firstRoute = routes.get(0) != null ? routes.get(0) : null;
                    if (firstRoute != null && firstRoute.getLegs().size() > 0) {
                        firstLeg = firstRoute.getLegs().get(0);
                    }
                }

                if (null != firstLeg) {
                    String distance = firstLeg.getDistance().getText();
                    binding.distance.setText(distance);
                }
            }
        }
    }

}
