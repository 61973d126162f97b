/*
 * Shows a map-filter panel that edits a private copy of the session's map settings and reports
 * changes to the host activity through the nested Callback interface. refreshFilters rebuilds
 * everything: it reloads the settings copy and the current active city, fills the vehicle adapter,
 * sets every toggle from the settings and then attaches the listeners. The toggle and click
 * handlers write into that copy, which reaches UserSessionManager only where setMapSettings is
 * called: apply, adapter check events, parking options and setParkingFilter. The view binding must
 * exist before the public setters run, and mMapSettings must be loaded by a refresh before
 * setFilterMode or the parking-options click runs.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import app.databinding.FragmentReservationFiltersBinding;

import app.support.BaseLogger;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.ActiveCityAdapter;
import com.garsalio.enjoy.adapter.MapSettingsVehicleAdapter;
import com.garsalio.enjoy.adapter.OnMapSettingsCheckedChangeListener;
import com.garsalio.enjoy.model.MapSettings;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarModelData;
import com.garsalio.enjoy.utility.Macros;
import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity is the only listener: vehicle-adapter check events, switch changes, clicks and
 * city-list item clicks all arrive here.
 */
public class ReservationFilterFragment extends BaseFragment implements OnMapSettingsCheckedChangeListener,
                                                                       CompoundButton.OnCheckedChangeListener,
                                                                       View.OnClickListener,
                                                                       LinearListView.OnItemClickListener
{

    /**
     * Set in onAttach from the host Context. Most handlers test it for null and do nothing without
     * it.
     */
    private Callback mCallback;
    /**
     * A copy taken from the session in refreshFilters, so toggles can change it freely until one
     * of the save paths writes it back.
     */
    private MapSettings mMapSettings;
    private SystemActiveCityData mActiveCity;
    private MapSettingsVehicleAdapter mVehicleAdapter;
    private ActiveCityAdapter mActiveCityAdapter;
    /**
     * The session's active cities minus the current one, and onItemClick indexes into it by
     * position.
     */
    private ArrayList mActiveCities;
    /**
     * The HVO checkbox shows only while this flag and the fourth toggle are both true.
     */
    private boolean mEniStationEnabled = false;
    /**
     * Only the exact value "FREE_FLOATING" selects the city-specific branch of refreshFilters and
     * shows the filter title.
     */
    private String mServiceType;
    /**
     * Kept so that each refresh can apply the mode again to the freshly copied settings.
     */
    private String mFilterMode;
    private List mExcludeListCarModel;
    private List mFilteredList;
    private FragmentReservationFiltersBinding binding;

    /**
     * A null service type leaves the title's visibility as it was.
     */
    private void updateServiceIndicator() 
    {
        if (mServiceType != null)
        {
            if (mServiceType.equals("FREE_FLOATING"))
            {
                binding.filterTitle.setVisibility(View.VISIBLE);
            }
            else 
            {
               binding.filterTitle.setVisibility(View.GONE); 
            }
        }
    }

    public static ReservationFilterFragment newInstance()
    {
        return new ReservationFilterFragment();
    }
    
    public void reload()
    {
        refreshFilters();
    }

    /**
     * The title is updated and the filters rebuilt after storing the value, because refreshFilters
     * branches on mServiceType.
     */
    public void setServiceType(String pServiceType)
    {
        mServiceType = pServiceType;
        updateServiceIndicator();
        refreshFilters();
    }

    public void setEniStationEnabled(boolean pEnabled)
    {
        mEniStationEnabled = pEnabled;
        // This is the same visibility rule that onCheckedChanged applies when the ENI station
        // switch changes.
        binding.checkboxFilter.setVisibility(mEniStationEnabled && binding.toggleFourth.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void setPoiBonusVisible(boolean pVisible)
    {
        binding.priceLayout.setVisibility(pVisible ? View.VISIBLE : View.GONE);
    }
    
    public void setVanSharingAreaVisible(boolean pVisible)
    {
        binding.gearboxLayout.setVisibility(pVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * The "yoyo" mode shows only the category section and keeps the electric area on and the car
     * area off. Any other non-null mode chooses between the car area and the van-sharing area by
     * hasCargoArea. Both branches change only the local copy and then call onFiltersChanged. A
     * null mode is stored and nothing else happens.
     */
    public void setFilterMode(String pFilterMode)
    {
        mFilterMode = pFilterMode;
        if (mFilterMode == null)
        {
            return;
        }
        else if (mFilterMode.equals("yoyo"))
        {
            binding.categoryLayout.setVisibility(View.VISIBLE);
            binding.brandLayout.setVisibility(View.GONE);
            binding.gearboxLayout.setVisibility(View.GONE);
            mMapSettings.setShowAreaElectricCar(true);
            mMapSettings.setShowAreaCar(false);  
            mCallback.onFiltersChanged();
        }
        else 
        {            
            setVanSharingAreaVisible(mMapSettings.hasCargoArea());

            binding.categoryLayout.setVisibility(View.GONE);
            // Without a cargo area the car area is shown
            if (!mMapSettings.hasCargoArea())
            {
                binding.brandLayout.setVisibility(View.VISIBLE);
                binding.gearboxLayout.setVisibility(View.GONE);
                mMapSettings.setShowAreaCar(true);
                mMapSettings.setShowVanSharingAreaCar(false);
            }
            // With a cargo area the car area is hidden and the van sharing area is shown
            else 
            {
                mMapSettings.setShowAreaCar(false);
                mMapSettings.setShowVanSharingAreaCar(true);
                binding.brandLayout.setVisibility(View.GONE);
                binding.gearboxLayout.setVisibility(View.VISIBLE);
            }
            // Every non-"yoyo" mode turns the electric-car area off, whatever the cargo-area
            // result.
            mMapSettings.setShowAreaElectricCar(false);
            mCallback.onFiltersChanged();
        }
    }

    /**
     * Unlike the switch handler, this pushes the copy to the session straight away and clears the
     * session's parking-loaded flag.
     */
    public void setParkingFilter(boolean pParkingEnabled)
    {
        mMapSettings.setShowParking(pParkingEnabled);
        UserSessionManager.getSessionData().setMapSettings(mMapSettings);
        UserSessionManager.getAppSession().setParkingLoaded(false);
    }
    
    @Override
    public void onItemClick(LinearListView parent,
                            View view, int position, long id)
    {
        // The position is used directly as an index into mActiveCities, so it has to match that
        // list's order.
        if (mCallback != null)
        {
            mCallback.onCitySelected((SystemActiveCityData)mActiveCities.get(position));
        }
    }

    /**
     * Called by the vehicle adapter. Without a callback the copy is not saved either.
     */
    @Override
    public void onSettingsChecked()
    {
        if (mCallback != null)
        {
            UserSessionManager.getSessionData().setMapSettings(mMapSettings);
            BaseLogger.log("MAP SETTINGS - onSbCheckedChange()");
            mCallback.onMapSettingsChanged();
        }
    }

    /**
     * This saves the copy just as onSettingsChecked does, but notifies the host through
     * onSettingsSaved instead.
     */
    @Override
    public void onSettingsUnchecked()
    {
        if (mCallback != null)
        {
            UserSessionManager.getSessionData().setMapSettings(mMapSettings);
            mCallback.onSettingsSaved();
        }
    }

    @Override
    public void onAttach(Context pContext)
    {
        super.onAttach(pContext);
        try
        {
            // The host Context must implement Callback; otherwise the cast fails and a new
            // exception naming the context is thrown.
            mCallback = (Callback) pContext;
        }
        
        catch (ClassCastException e)
        {
            throw new ClassCastException(pContext.toString()
                + " must implement MapSettingsFragmentCallback");
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton pButton, boolean pChecked)
    {
        // Each case copies the switch state into the local settings only. Nothing reaches the
        // session until a save path runs.
        switch (pButton.getId()) {
        case R.id.poi_parking_switch:

            // Turning parking on also reveals the extras section, and turning it off hides it.
            mMapSettings.setShowParking(binding.toggleFifth.isChecked());
            if (binding.toggleFifth.isChecked())
            {
                binding.extrasLayout.setVisibility(View.VISIBLE);
            }
            else 
            {
               binding.extrasLayout.setVisibility(View.GONE); 
            }
            break;
        case R.id.poi_eni_station_switch:
            // After updating the HVO checkbox visibility this case falls through, so the ENI,
            // public-parking and trenitalia switches all rewrite the same three flags from toggles
            // four, seven and six.
            binding.checkboxFilter.setVisibility(mEniStationEnabled && binding.toggleFourth.isChecked() ? View.VISIBLE : View.GONE);
            // No Break
        case R.id.poi_public_parking_switch:
            // No Break
        case R.id.poi_trenitalia_switch:
            mMapSettings.setShowEniStation(binding.toggleFourth.isChecked());
            mMapSettings.setShowTrenitalia(binding.toggleSeventh.isChecked());
            mMapSettings.setShowPublicParking(binding.toggleSixth.isChecked());
            break;
		case R.id.hvo_station_checkbox:
			mMapSettings.setShowHvoOnly(binding.checkboxFilter.isChecked());
			break;
        case R.id.poi_area_car_switch:
            mMapSettings.setShowAreaCar(binding.toggleSecond.isChecked());
            break;
        case R.id.poi_area_electric_car_switch:
            mMapSettings.setShowAreaElectricCar(binding.toggleThird.isChecked());
            break;
        case R.id.poi_vansharing_station_switch:
            mMapSettings.setShowVanSharingAreaCar(binding.toggleEighth.isChecked());
            break;
        case R.id.bonus_areas_switch:
            mMapSettings.setShowBonusAreas(binding.toggleFirst.isChecked());
            break;
        }
    }

    @Override
    public void onClick(View pView)
    {
        // The page codes 10003 and 5 are passed to the host unchanged.
        switch (pView.getId()) {
        case R.id.parking_container:
            if (mCallback != null)
            {
                mCallback.onOpenPage(10003);
            }
            break;

        case R.id.apply_button:
            if (mCallback != null)
            {
                // The copy is written to the session before the host is asked to apply it, so the
                // host reads the new settings.
                UserSessionManager.getSessionData().setMapSettings(mMapSettings);
                mCallback.onApplyRequested();
            }
            break;
            
        case R.id.enistation_container:
            if (mCallback != null)
            {
                mCallback.onOpenPage(5);
            }
            break;
        
        case R.id.poi_parking_optional_textswitcher:
            
            // Cycles the option type: requestCodeRegister goes to requestCodeLogin,
            // requestCodeLogin goes to requestCodeLocation, and any other value, including
            // requestCodeLocation, goes back to requestCodeRegister.
            if (mMapSettings.getParkingOptionsType() == Macros.Extra.requestCodeRegister) 
            {
                mMapSettings.setParkingOptionsType(Macros.Extra.requestCodeLogin);
            }
            else if (mMapSettings.getParkingOptionsType() == Macros.Extra.requestCodeLogin)
            {
                mMapSettings.setParkingOptionsType(Macros.Extra.requestCodeLocation);
            }
            else
            {
                mMapSettings.setParkingOptionsType(Macros.Extra.requestCodeRegister);
            }

            // The host is told before the session copy is saved. Without a callback the change
            // stays local, but the label below still updates.
            if (mCallback != null)
            {
                mCallback.onParkingOptionsChanged();
                UserSessionManager.getSessionData().setMapSettings(mMapSettings);
            }
            
            binding.switcherText.setText(getString(getParkingOptionsLabel(mMapSettings)));
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {                
        // The toolbar menu's only action asks the host to close. The handler returns false whether
        // or not a callback is set.
        binding = FragmentReservationFiltersBinding.inflate(inflater);
        Toolbar toolbar = (Toolbar) binding.dividerView;
        toolbar.inflateMenu(R.menu.activity_web_content_menu_close);

        toolbar.setOnMenuItemClickListener(item -> {

            if (mCallback != null) {
               mCallback.onCloseRequested();
            }

            return false;
        });

        return binding.getRoot();
   }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Filters are rebuilt each time the fragment resumes, and the label must come after the
        // refresh because it reads the reloaded mMapSettings.
        refreshFilters();
        binding.switcherText.setText(getString(getParkingOptionsLabel(mMapSettings)));
    }

    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);
    }
    
    /**
     * Maps the option type to a label: requestCodeLocation gives the pay text, requestCodeRegister
     * the free text, and any other value the neutral text.
     */
    public int getParkingOptionsLabel(MapSettings pMapSettings)
    {
        if (pMapSettings.getParkingOptionsType() == Macros.Extra.requestCodeLocation) 
        {
            return R.string.parking_filter_pay;
        }
        else if (pMapSettings.getParkingOptionsType() == Macros.Extra.requestCodeRegister) 
        {
            return R.string.parking_filter_free;
        }
        else
        {
            return R.string.parking_filter_neutral;
        }
    }

    public void refreshFilters()
    {
        // A fresh copy replaces any unsaved local edits made since the last save.
        mMapSettings = UserSessionManager.getSessionData().getMapSettings().getCopy();
        mActiveCity = UserSessionManager.getSessionData().getCurrentActiveCity();
        // Only these two listeners are detached before the setChecked calls below. The others stay
        // attached from the previous refresh and may write the same values back through
        // onCheckedChanged.
        binding.toggleSeventh.setOnCheckedChangeListener(null);
        binding.toggleSixth.setOnCheckedChangeListener(null);
        
        // Taken when there is no active city or the service type is anything other than
        // "FREE_FLOATING": models from all cities are listed, the filter and sort sections are
        // hidden, and parking, public parking and van sharing are forced off.
        if ((mActiveCity == null) || 
                (mServiceType == null || !mServiceType.equals("FREE_FLOATING"))
            )
        {
            List<SystemActiveCityData> lCities = UserSessionManager.getSessionData().getActiveCityList();
            mVehicleAdapter = new MapSettingsVehicleAdapter();       
            mVehicleAdapter.setShowOptional(false);
            mVehicleAdapter.setMode(mServiceType);
            mVehicleAdapter.setListener(this);
            
            mFilteredList = new ArrayList();
            // Car models from each active city are appended in list order, so a model present in
            // two cities appears twice.
            for (SystemActiveCityData city : lCities)
            {
                mFilteredList.addAll(city.getCarModelData());
            }
            mVehicleAdapter.setSettingsAndVehicles(mMapSettings, mMapSettings.getReFilteredCarModelData(mFilteredList));
            binding.filtersLayout.setVisibility(View.GONE);
            binding.sortLayout.setVisibility(View.GONE);
            binding.toggleFifth.setChecked(false);
            binding.toggleSixth.setChecked(false);            
            mMapSettings.setShowParking(false);
            mMapSettings.setShowPublicParking(false);
            // Always set the Van sharing area to false if we're dealing outside free floating requests 
            mMapSettings.setShowVanSharingAreaCar(false);
        }
        else 
        { 
            mVehicleAdapter = new MapSettingsVehicleAdapter();
            mVehicleAdapter.setListener(this);
            // A null result means nothing is hidden, and the city's full model list goes to the
            // adapter.
            mExcludeListCarModel = mMapSettings.getVehicleToHide(mActiveCity);
            if (mExcludeListCarModel == null)
            {
                mVehicleAdapter.setSettingsAndVehicles(mMapSettings, mMapSettings.getReFilteredCarModelData(mActiveCity.getCarModelData()));
            }
            else 
            {            
                mFilteredList = new ArrayList();                
                for (SystemCarModelData carModel : mActiveCity.getCarModelData())
                {
                    boolean excluded = false;
                    for (String s : (List<String>)mExcludeListCarModel)
                    {
                        // Matching is a case-insensitive substring test on the model name, so the
                        // entry "eco" excludes a model named "City ECO 2".
                        if (carModel.getModelName().toLowerCase().contains(s.toLowerCase()))
                        {
                            excluded = true;
                        }
                    }
                    if (!excluded)
                    {
                        mFilteredList.add(carModel);
                    }
                }
                mVehicleAdapter.setSettingsAndVehicles(mMapSettings, mMapSettings.getReFilteredCarModelData(mFilteredList));
                for (SystemCarModelData data : (List<SystemCarModelData>)mFilteredList)
                {
                    data.getCount();
                }
            }
            binding.brandLayout.setVisibility(View.VISIBLE);

            // The filters section is shown only when the HEATMAPFILTRI system setting is true.
            // Otherwise its visibility is left as it was.
            if (UserSessionManager.getSessionData().getSystemSettings().HEATMAPFILTRI)
            {
                binding.filtersLayout.setVisibility(View.VISIBLE);
            }

            binding.sortLayout.setVisibility(View.VISIBLE);
        }

        // The mode is applied after the branch above so that its area choices override the freshly
        // copied flags, which also fires onFiltersChanged on every refresh.
        if (mFilterMode != null)
        {
            setFilterMode(mFilterMode);
        }

        // Toggles are set only after the mode has been applied, so they show the final flag
        // values.
        binding.toggleSecond.setChecked(mMapSettings.isShowAreaCar());
        binding.toggleSeventh.setChecked(mMapSettings.isShowTrenitalia());
        binding.toggleSixth.setChecked(mMapSettings.isShowPublicParking());
        binding.toggleFourth.setChecked(mMapSettings.isShowEniStation());
        binding.toggleEighth.setChecked(mMapSettings.isShowVanSharingAreaCar());
        binding.toggleFifth.setChecked(mMapSettings.isShowParking());
        binding.toggleFirst.setChecked(mMapSettings.isShowBonusAreas());
        binding.toggleThird.setChecked(mMapSettings.isShowAreaElectricCar());
        binding.checkboxFilter.setChecked(mMapSettings.isShowHvoOnly());
        if (mMapSettings.isShowParking())
        {
            binding.extrasLayout.setVisibility(View.VISIBLE);
        }
        else 
        {
           binding.extrasLayout.setVisibility(View.GONE); 
        }
        
        // Listeners are attached after the toggles are set, so the setChecked calls above on these
        // two switches do not reach onCheckedChanged.
        binding.toggleSecond.setOnCheckedChangeListener(this);
        binding.toggleFourth.setOnCheckedChangeListener(this);
        binding.checkboxFilter.setOnCheckedChangeListener(this);
        binding.toggleSeventh.setOnCheckedChangeListener(this);
        binding.toggleSixth.setOnCheckedChangeListener(this);
        binding.toggleEighth.setOnCheckedChangeListener(this);
        binding.toggleFifth.setOnCheckedChangeListener(this);
        binding.switcherText.setOnClickListener(this);
        binding.toggleFirst.setOnCheckedChangeListener(this);
        binding.toggleThird.setOnCheckedChangeListener(this);
        mActiveCityAdapter = new ActiveCityAdapter();
        
        // Create a list from which the current active city is excluded
        mActiveCities = new ArrayList();
        // Without an active city or a session city list, the adapter gets an empty list.
        if (mActiveCity != null && UserSessionManager.getSessionData().getActiveCityList() != null)
        {
            for (SystemActiveCityData city : UserSessionManager.getSessionData().getActiveCityList())
            {
                if (!city.equals(mActiveCity))
                {
                    mActiveCities.add(city);
                }
            }
        }
        mActiveCityAdapter.setCities(mActiveCities);
        binding.fuelLayout.setOnClickListener(this);
        binding.durationLayout.setOnClickListener(this);
        binding.applyButton.setOnClickListener(this);        
    }

    /**
     * Implemented by the host activity, which receives it in onAttach.
     */
    public interface Callback {
    
        void onMapSettingsChanged();
        void onApplyRequested();
        void onSettingsSaved();
        void onCloseRequested();
        void onFiltersChanged();
        void onOpenPage(int pPage);
        void onParkingOptionsChanged();
        void onCitySelected(SystemActiveCityData pCityData);
    }
}
