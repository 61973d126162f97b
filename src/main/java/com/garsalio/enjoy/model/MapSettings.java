/*
 * Holds the user's map filter state and turns it into predicates that decide which cars and points
 * of interest appear. Flags and lists are set through the setters and add/remove methods, or
 * restored by the two reset methods, which read the current session's active cities. The
 * predicates read the live fields each time they run, so later changes affect predicates already
 * handed out. getReFilteredCarModelData both builds the model-family list and sets the seven model
 * flags, so those flags hold only the result of its latest call. getCopy gives an independent copy
 * through a JSON round-trip.
 */
package com.garsalio.enjoy.model;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.reservation.model.CarData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;
import com.garsalio.enjoy.service.system.model.HiddenVehicleData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.system.model.SystemCarCategoryData;
import com.garsalio.enjoy.service.system.model.SystemCarCategoryTypeData;
import com.garsalio.enjoy.service.system.model.SystemCarModelData;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MapSettings implements Serializable {
    private boolean showAreaCar = true;

    private boolean showVanSharingAreaCar = true;

    private boolean showRoundTripStations = true;

    private boolean showOneWayStations = true;

    private boolean showAreaElectricCar = true;

    private boolean showBonusAreas = true;

    /**
     * Only matters when showEniStation is on: it then limits POI type 5 to entries whose "HV"
     * attribute is "true".
     */
    private boolean showHvoOnly = false;

    /**
     * Model names that getCarDataFilterPredicate lets through; an empty list lets no car through.
     */
    private List<String> enabledVehicleModel = new ArrayList<>();

    /**
     * Model-family names used by getSystemCarModelDataReFilterYellowMatches and filled by the
     * reset methods.
     */
    private List<String> enabledVehicleModelFamily = new ArrayList<>();

    /**
     * The Sb lists mirror the two above for getSbCarDataFilterPredicate and the station-based
     * cities.
     */
    private List<String> enabledVehicleModelSb = new ArrayList<>();

    private List<String> enabledVehicleModelFamilySb = new ArrayList<>();

    /**
     * Per model name, the dynamic attribute ids a car must all have; notRequiredOptional holds ids
     * a car must have none of. addRequiredFilter and addNotRequiredFilter keep an id in at most
     * one of the two lists for a model.
     */
    private HashMap<String, List<Integer>> requiredOptional = new HashMap<>();

    private HashMap<String, List<Integer>> notRequiredOptional = new HashMap<>();

    private boolean showEniStation = false;

    private boolean showTrenitalia = false;

    private boolean showParking = false;

    private boolean showPublicParking = false;

    private boolean showEnjPointPlus = true;

    private boolean showRefuallableCar = false;

    private boolean isAreaAllMixedVehicles = false;

    private boolean hasCargoArea = false;

    /**
     * Chooses which parking POI types the POI predicate shows when showParking is on: 1001 shows
     * types 2 and 4, 1002 only type 2, 1003 only type 4. Any other value shows neither.
     */
    private int parkingOptionsType = 1001;

    /**
     * Set only by getReFilteredCarModelData, from substrings of the model names it was last given.
     */
    private boolean hasVehicleModel500 = false;
    private boolean hasVehicleModelCargo = false;
    private boolean hasVehicleModelYaris = false;
    private boolean hasVehicleModel600 = false;
    private boolean hasVehicleModelPanda = false;
    private boolean hasVehicleModelYoyo = false;
    private boolean hasVehicleModelClio = false;


    /**
     * Returns the stored list itself, so edits by the caller change this object. For an unknown
     * model it returns a new empty list that is not stored.
     */
    public List<Integer> getOptionalNotRequired(String modelName) {
        if (notRequiredOptional.containsKey(modelName)) {
            return notRequiredOptional.get(modelName);
        } else {
            return new ArrayList<>();
        }
    }

    public List<Integer> getOptionalRequired(String modelName) {
        if (requiredOptional.containsKey(modelName)) {
            return requiredOptional.get(modelName);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * False for an unknown model; otherwise whether the id is in that model's list.
     */
    public boolean isOptionalNotRequired(String vehicleModel, Integer carCategory) {
        if (notRequiredOptional.containsKey(vehicleModel)) {
            return notRequiredOptional.get(vehicleModel).contains(carCategory);
        }
        return false;
    }

    public boolean isOptionalRequired(String vehicleModel, Integer carCategory) {
        if (requiredOptional.containsKey(vehicleModel)) {
            return requiredOptional.get(vehicleModel).contains(carCategory);
        }
        return false;
    }

    /**
     * No-op when the model has no entry. The put stores the same list object again, so the map
     * keeps the edited list.
     */
    public void removeNotRequireFilter(String vehicleModel, Integer carCategory) {
        if (notRequiredOptional.containsKey(vehicleModel)) {
            List<Integer> list = notRequiredOptional.get(vehicleModel);
            list.remove(carCategory);
            notRequiredOptional.put(vehicleModel, list);
        }
    }

    public void removeRequireFilter(String vehicleModel, Integer carCategory) {
        if (requiredOptional.containsKey(vehicleModel)) {
            List<Integer> list = requiredOptional.get(vehicleModel);
            list.remove(carCategory);
            requiredOptional.put(vehicleModel, list);
        }
    }

    /**
     * Moves an id from required to not-required for one model, for example required [3],
     * not-required [] becomes required [], not-required [3]. Both puts are needed because for a
     * model with no entry the getters return new lists that are not yet stored.
     */
    public void addNotRequiredFilter(String vehicleModel, Integer carCategory) {
        List<Integer> listRequired = getOptionalRequired(vehicleModel);
        List<Integer> listNotRequired = getOptionalNotRequired(vehicleModel);
        if (!listNotRequired.contains(carCategory)) {
            listNotRequired.add(carCategory);
        }
        listRequired.remove(carCategory);
        requiredOptional.put(vehicleModel, listRequired);
        notRequiredOptional.put(vehicleModel, listNotRequired);
    }

    /**
     * Mirror of addNotRequiredFilter: the id ends up in the required list only, and both lists are
     * stored even if they were new.
     */
    public void addRequiredFilter(String vehicleModel, Integer carCategory) {
        List<Integer> listRequired = getOptionalRequired(vehicleModel);
        List<Integer> listNotRequired = getOptionalNotRequired(vehicleModel);
        if (!listRequired.contains(carCategory)) {
            listRequired.add(carCategory);
        }
        listNotRequired.remove(carCategory);
        requiredOptional.put(vehicleModel, listRequired);
        notRequiredOptional.put(vehicleModel, listNotRequired);
    }

    /**
     * True only for POI type 5 while showEniStation is on. With showHvoOnly on, the first
     * attribute named "HV" (any case) decides, and its value must equal "true" ignoring case. No
     * attributes, or no such attribute, gives false.
     */
    private boolean checkEniStationFilter(ReservationPoiData reservationPoiData) {
        if (showEniStation && reservationPoiData.getPoiTypeId().intValue() == 5) {
            if (!showHvoOnly) {
                return true;
            }

            if (reservationPoiData.getAttributes() != null && !reservationPoiData.getAttributes().isEmpty()) {
                for (ReservationPoiAttributeData attribute : reservationPoiData.getAttributes()) {
                    if (attribute.getName().equalsIgnoreCase("HV")) {
                        return attribute.getValue().equalsIgnoreCase("true");
                    }
                }
            }
        }
        return false;
    }

    //filter for carData
    public CarData.Predicate<CarData> getCarDataFilterPredicate() {
        // A car passes when its model is enabled, it has every required id and it has none of the
        // excluded ids for its model. Example: dynamic attrs [1, 2], required [1], excluded [3]
        // passes; excluded [2] fails. An empty required list always passes, since containsAll of
        // nothing is true.
        return new CarData.Predicate<CarData>() {
            @Override
            public boolean apply(CarData carData) {
                return enabledVehicleModel.contains(carData.getCarName())
                        && carData.getDynamicAttrs().containsAll(getOptionalRequired(carData.getCarName()))
                        && Collections.disjoint(carData.getDynamicAttrs(), getOptionalNotRequired(carData.getCarName()));

            }
        };
    }

    //Secondary Bookings
    public CarData.Predicate<CarData> getSbCarDataFilterPredicate() {
        // Same test as getCarDataFilterPredicate, but against enabledVehicleModelSb. It shares the
        // same required and excluded maps.
        return new CarData.Predicate<CarData>() {
            @Override
            public boolean apply(CarData carData) {
                return enabledVehicleModelSb.contains(carData.getCarName())
                        && carData.getDynamicAttrs().containsAll(getOptionalRequired(carData.getCarName()))
                        && Collections.disjoint(carData.getDynamicAttrs(), getOptionalNotRequired(carData.getCarName()));

            }
        };
    }


    /**
     * Builds one entry per car model, using the model name as both the name and the single-element
     * list, with the model's count. Entries equal to one already collected are skipped, and input
     * order is kept. The seven model flags are set along the way as a side effect.
     */
    public List<SystemCarModelDataReFilter> getReFilteredCarModelData(List<SystemCarModelData> carModelDataList) {
        List<SystemCarModelDataReFilter> result = new ArrayList<SystemCarModelDataReFilter>();

        // Clearing first makes the flags describe only this list; without it, a model seen in an
        // earlier call would stay flagged.
        hasVehicleModel500 = false;
        hasVehicleModelCargo = false;
        hasVehicleModelYaris = false;
        hasVehicleModel600 = false;
        hasVehicleModelPanda = false;
        hasVehicleModelYoyo = false;
        hasVehicleModelClio = false;

        List<SystemCarModelDataReFilter> list = new ArrayList<>();

        for (SystemCarModelData carModelData : carModelDataList) {
            // Both sides are lowercased, so the match ignores case. It is a substring test, so any
            // name that merely contains these characters also sets the flag.
            if (carModelData.getModelName().toLowerCase().contains("500".toLowerCase())) {
                hasVehicleModel500 = true;
            }
            // Both the accented and unaccented spelling set the cargo flag.
            if (carModelData.getModelName().toLowerCase().contains("doblò".toLowerCase()) ||
                    carModelData.getModelName().toLowerCase().contains("doblo".toLowerCase())) {

                hasVehicleModelCargo = true;
            }
            if (carModelData.getModelName().toLowerCase().contains("yaris".toLowerCase())) {
                hasVehicleModelYaris = true;
            }
            if (carModelData.getModelName().toLowerCase().contains("600".toLowerCase())) {
                hasVehicleModel600 = true;
            }
            if (carModelData.getModelName().toLowerCase().contains("pandina".toLowerCase())) {
                hasVehicleModelPanda = true;
            }
            if (carModelData.getModelName().toLowerCase().contains("clio".toLowerCase())) {
                hasVehicleModelClio = true;
            }
            if (carModelData.getModelName().toLowerCase().contains("YOYO".toLowerCase())) {
                hasVehicleModelYoyo = true;
            }


            SystemCarModelDataReFilter t = new SystemCarModelDataReFilter(carModelData.getModelName(), new ArrayList<>(Collections.singletonList(carModelData.getModelName())), carModelData.getCount());

            if (!list.contains(t)) {
                list.add(t);
            }
        }

        result.addAll(list);


        return result;
    }

    public boolean hasVehicleModel500() {
        return hasVehicleModel500;
    }

    public boolean hasVehicleModelCargo() {
        return hasVehicleModelCargo;
    }

    public boolean hasVehicleModelYaris() {
        return hasVehicleModelYaris;
    }

    public boolean hasVehicleModel600() {
        return hasVehicleModel600;
    }

    public boolean hasVehicleModelPanda() {
        return hasVehicleModelPanda;
    }

    public boolean hasVehicleModelYoyo() {
        return hasVehicleModelYoyo;
    }

    public boolean hasVehicleModelClio() {
        return hasVehicleModelClio;
    }


    /**
     * Keeps, in input order, the entries whose model name is in enabledVehicleModelFamily.
     */
    public List<SystemCarModelDataReFilter> getSystemCarModelDataReFilterYellowMatches(List<SystemCarModelDataReFilter> systemCarModelDataReFilterList) {
        List<SystemCarModelDataReFilter> yellowMatches = new ArrayList<SystemCarModelDataReFilter>();
        for (SystemCarModelDataReFilter systemCarModelDataReFilterTemp : systemCarModelDataReFilterList) {
            if (getEnabledVehicleModelFamily().contains(systemCarModelDataReFilterTemp.getModelName())) {
                yellowMatches.add(systemCarModelDataReFilterTemp);
            }
        }
        return yellowMatches;
    }
    public boolean isShowAreaCar() {
        return showAreaCar;
    }

    public void setShowAreaCar(boolean showAreaCar) {
        this.showAreaCar = showAreaCar;
    }


    public boolean isShowOneWayStations() {
        return showOneWayStations;
    }

    public void setShowOneWayStations(boolean showOneWayStations) {
        this.showOneWayStations = showOneWayStations;
    }

    public boolean isShowRoundTripStations() {
        return showRoundTripStations;
    }

    public void setShowRoundTripStations(boolean showRoundTripStations) {
        this.showRoundTripStations = showRoundTripStations;
    }

    public boolean isEnjoyPointPlus() {
        return showEnjPointPlus;
    }

    public void setShowEnjoyPointPlus(boolean showEnjPointPlus) {
        this.showEnjPointPlus = showEnjPointPlus;
    }



    public boolean isShowAreaElectricCar() {
        return showAreaElectricCar;
    }

    public void setShowAreaElectricCar(boolean showAreaElectricCar) {
        this.showAreaElectricCar = showAreaElectricCar;
    }

    public boolean isShowBonusAreas() {
        return showBonusAreas;
    }

    public void setShowBonusAreas(boolean showBonusAreas) {
        this.showBonusAreas = showBonusAreas;
    }

    public boolean isShowParking() {
        return showParking;
    }

    public void setShowParking(boolean showParking) {
        this.showParking = showParking;
    }

    public boolean isShowPublicParking() {
        return showPublicParking;
    }

    public void setShowPublicParking(boolean showPublicParking) {
        this.showPublicParking = showPublicParking;
    }

    public boolean isShowEniStation() {
        return showEniStation;
    }

    public void setShowEniStation(boolean showEniStation) {
        this.showEniStation = showEniStation;
    }

    public boolean isShowHvoOnly() {
        return showHvoOnly;
    }

    public void setShowHvoOnly(boolean showHvoOnly) {
        this.showHvoOnly = showHvoOnly;
    }

    public boolean isShowTrenitalia() {
        return showTrenitalia;
    }

    public void setShowTrenitalia(boolean showTrenitalia) {
        this.showTrenitalia = showTrenitalia;
    }

    public boolean isShowRefuallableCar() {
        return showRefuallableCar;
    }

    public void setShowRefuallableCar(boolean showRefuallableCar) {
        this.showRefuallableCar = showRefuallableCar;
    }


    public boolean isShowVanSharingAreaCar() {
        return showVanSharingAreaCar;
    }

    public void setShowVanSharingAreaCar(boolean showVanSharingAreaCar) {
        this.showVanSharingAreaCar = showVanSharingAreaCar;
    }


    public List<String> getEnabledVehicleModel() {
        return enabledVehicleModel;
    }

    /**
     * Stores the given list itself rather than a copy, so later add and remove calls also change
     * the caller's list.
     */
    public void setEnabledVehicleModel(List<String> enabledCarModel) {
        this.enabledVehicleModel = enabledCarModel;
    }

    public List<String> getSbEnabledVehicleModel() {
        return enabledVehicleModelSb;
    }

    public void setSbEnabledVehicleModel(List<String> enabledCarModelSb) {
        this.enabledVehicleModelSb = enabledCarModelSb;
    }

    public List<String> getEnabledVehicleModelFamily() {
        return enabledVehicleModelFamily;
    }

    public void setEnabledVehicleModelFamily(List<String> enabledCarModelFamily) {
        this.enabledVehicleModelFamily = enabledCarModelFamily;
    }

    public List<String> getSbEnabledVehicleModelFamily() {
        return enabledVehicleModelFamilySb;
    }

    public void setSbEnabledVehicleModelFamily(List<String> enabledCarModelFamilySb) {
        this.enabledVehicleModelFamilySb = enabledCarModelFamilySb;
    }

    /**
     * The contains guard keeps each name at most once, so each remove method below removes the
     * whole entry with one call.
     */
    public void addVehicleModel(String modelNameId) {
        if (!enabledVehicleModel.contains(modelNameId)) {
            enabledVehicleModel.add(modelNameId);
        }
    }

    public void addVehicleModelFamily(String modelNameId) {
        if (!enabledVehicleModelFamily.contains(modelNameId)) {
            enabledVehicleModelFamily.add(modelNameId);
        }
    }

    public void addSbVehicleModel(String modelNameId) {
        if (!enabledVehicleModelSb.contains(modelNameId)) {
            enabledVehicleModelSb.add(modelNameId);
        }
    }

    public void addSbVehicleModelFamily(String modelNameId) {
        if (!enabledVehicleModelFamilySb.contains(modelNameId)) {
            enabledVehicleModelFamilySb.add(modelNameId);
        }
    }

    public void removeVehicleModel(String modelNameId) {
        enabledVehicleModel.remove(modelNameId);
    }

    public void removeVehicleModelFamily(String modelNameId) {
        enabledVehicleModelFamily.remove(modelNameId);
    }

    public void removeSbVehicleModel(String modelNameId) {
        enabledVehicleModelSb.remove(modelNameId);
    }

    public void removeSbVehicleModelFamily(String modelNameId) {
        enabledVehicleModelFamilySb.remove(modelNameId);
    }

    public boolean containsVehicleModel(String modelNameId) {
        return enabledVehicleModel.contains(modelNameId);
    }

    public boolean containsSbVehicleModel(String modelNameId) {
        return enabledVehicleModelSb.contains(modelNameId);
    }


    /**
     * Restores the flag defaults from the field initializers and drops all required and excluded
     * attribute choices. It then enables every model of the current active city and of each
     * station-based city. Names already enabled are kept, since only adds happen. hasCargoArea is
     * not touched.
     */
    public void resetFilter() {
        showAreaCar = true;

        showVanSharingAreaCar = true;

        showAreaElectricCar = true;
        showEniStation = false;
        showTrenitalia = false;
        showParking = false;
        showPublicParking = false;
        showBonusAreas = true;
        showRefuallableCar = false;
        isAreaAllMixedVehicles = false;
        showHvoOnly = false;
        showOneWayStations = true;
        showRoundTripStations = true;
        showEnjPointPlus = true;
        parkingOptionsType = 1001;

        requiredOptional = new HashMap<>();
        notRequiredOptional = new HashMap<>();

        //select all vehicle models of the active city
        SystemActiveCityData systemActiveCityData = UserSessionManager.getSessionData().getCurrentActiveCity();
        // Without an active city or its model data, the main model lists are left as they are.
        if (systemActiveCityData != null) {
            if (systemActiveCityData.getCarModelData() != null) {
                for (SystemCarModelData carModelData : systemActiveCityData.getCarModelData()) {
                    addVehicleModel(carModelData.getModelName());
                }
                //car model filter per active city
                List<SystemCarModelDataReFilter> systemCarModelDataReFilterList = getReFilteredCarModelData(systemActiveCityData.getCarModelData());
                // The call above also resets and sets the model flags from this city's models.
                for (SystemCarModelDataReFilter systemCarModelDataReFilter : systemCarModelDataReFilterList) {
                    addVehicleModelFamily(systemCarModelDataReFilter.getModelName());
                }
            }
        }

        //also reset secondary booking filter
        List<SystemActiveCityData> systemActiveCityDataList = UserSessionManager.getSessionData().getStationBasedActiveCityList();
        // Each station-based city feeds the Sb lists. Because every call to
        // getReFilteredCarModelData resets the model flags, after this loop they reflect the last
        // city in the list.
        if (systemActiveCityDataList != null) {
            for (SystemActiveCityData systemActiveCityData1 : systemActiveCityDataList) {
                for (SystemCarModelData carModelData : systemActiveCityData1.getCarModelData()) {
                    addSbVehicleModel(carModelData.getModelName());
                }
                //car model filter per active city
                List<SystemCarModelDataReFilter> systemCarModelDataReFilterList = getReFilteredCarModelData(systemActiveCityData1.getCarModelData());
                for (SystemCarModelDataReFilter systemCarModelDataReFilter : systemCarModelDataReFilterList) {
                    addSbVehicleModelFamily(systemCarModelDataReFilter.getModelName());
                }
            }
        }
    }

    /**
     * carModelName must not be null, and the match is exact and case-sensitive. "car" shows only
     * the car area, "yoyo" only the electric area, and the accented cargo name shows the car and
     * van areas. Any other value shows all three. Unlike resetFilter, it turns on the POI type 3,
     * parking and public parking flags. It leaves showRefuallableCar, isAreaAllMixedVehicles, both
     * station flags and showEnjPointPlus unchanged.
     */
    public void resetFilterForCarReservation(String carModelName) {
        if(carModelName.equals("car")){
            showAreaCar = true;
            showVanSharingAreaCar = false;
            showAreaElectricCar = false;
        }else if(carModelName.equals("yoyo")){
            showAreaCar =false;
            showVanSharingAreaCar = false;
            showAreaElectricCar = true;
        }else if(carModelName.equals("doblò")){
            showAreaCar =true;
            showVanSharingAreaCar = true;
            showAreaElectricCar = false;
        }else{
            showAreaCar = true;
            showVanSharingAreaCar = true;
            showAreaElectricCar = true;
        }

        showEniStation = false;
        showTrenitalia = true;
        showParking = true;
        showPublicParking = true;
        showBonusAreas = true;
        showHvoOnly = false;
        parkingOptionsType = 1001;

        requiredOptional = new HashMap<>();
        notRequiredOptional = new HashMap<>();

        //select all vehicle models of the active city
        SystemActiveCityData systemActiveCityData = UserSessionManager.getSessionData().getCurrentActiveCity();
        if (systemActiveCityData != null) {
            if (systemActiveCityData.getCarModelData() != null) {
                for (SystemCarModelData carModelData : systemActiveCityData.getCarModelData()) {
                    addVehicleModel(carModelData.getModelName());
                }
                //car model filter per active city
                List<SystemCarModelDataReFilter> systemCarModelDataReFilterList = getReFilteredCarModelData(systemActiveCityData.getCarModelData());
                for (SystemCarModelDataReFilter systemCarModelDataReFilter : systemCarModelDataReFilterList) {
                    addVehicleModelFamily(systemCarModelDataReFilter.getModelName());
                }
            }
        }

        //also reset secondary booking filter
        List<SystemActiveCityData> systemActiveCityDataList = UserSessionManager.getSessionData().getStationBasedActiveCityList();
        if (systemActiveCityDataList != null) {
            for (SystemActiveCityData systemActiveCityData1 : systemActiveCityDataList) {
                for (SystemCarModelData carModelData : systemActiveCityData1.getCarModelData()) {
                    addSbVehicleModel(carModelData.getModelName());
                }
                //car model filter per active city
                List<SystemCarModelDataReFilter> systemCarModelDataReFilterList = getReFilteredCarModelData(systemActiveCityData1.getCarModelData());
                for (SystemCarModelDataReFilter systemCarModelDataReFilter : systemCarModelDataReFilterList) {
                    addSbVehicleModelFamily(systemCarModelDataReFilter.getModelName());
                }
            }
        }

    }

    /**
     * Serializes this object to JSON and parses it back, so the copy gets its own lists and maps.
     * Changes to the copy do not reach the original.
     */
    public MapSettings getCopy() {
        Gson gson = GsonFactory.defaultGson();
        String json = gson.toJson(this);//save this object to json
        return gson.fromJson(json, MapSettings.class);//create new object from the json
    }

    public boolean isAreaAllMixedVehicles() {
        return isAreaAllMixedVehicles;
    }

    public void setAreaAllMixedVehicles(boolean areaAllMixedVehicles) {
        isAreaAllMixedVehicles = areaAllMixedVehicles;
    }

    public void setHasCargoArea(boolean hasCargoArea) {
        this.hasCargoArea = hasCargoArea;
    }

    public boolean hasCargoArea() {
        return hasCargoArea;
    }

    public int getParkingOptionsType() {
        return parkingOptionsType;
    }

    public void setParkingOptionsType(int parkingOptionsType) {
        this.parkingOptionsType = parkingOptionsType;
    }

    /**
     * A POI passes if any one rule matches. Type 7 passes with showVanSharingAreaCar, type 5
     * through checkEniStationFilter, type 3 with showTrenitalia and type 6 with showPublicParking.
     * Types 2 and 4 pass with showParking, as selected by parkingOptionsType.
     */
    public ReservationPoiData.Predicate<ReservationPoiData> getPoiDataFilterPredicate() {
        return reservationPoiData -> (reservationPoiData.getPoiTypeId() == 7 && showVanSharingAreaCar)
                || checkEniStationFilter(reservationPoiData)
                || (showTrenitalia && reservationPoiData.getPoiTypeId() == 3)
                || (showPublicParking && reservationPoiData.getPoiTypeId() == 6)
                || (showParking && parkingOptionsType == 1002 && reservationPoiData.getPoiTypeId() == 2)
                || (showParking && parkingOptionsType == 1003 && reservationPoiData.getPoiTypeId() == 4)
                || (showParking && parkingOptionsType == 1001 && (reservationPoiData.getPoiTypeId() == 2 || reservationPoiData.getPoiTypeId() == 4));
    }

    /**
     * Collects the category names to hide for the given city. For each category, it walks the
     * hidden-vehicle entries whose cityid equals the city's parking ID, and adds the name of each
     * category listed there. Entries are not de-duplicated. It returns null rather than an empty
     * list when nothing is found.
     */
    public List<String> getVehicleToHide(SystemActiveCityData systemActiveCityData) {

        List<String> hiddenDataList = new ArrayList<String>();

        // With no hide setting in the session, it returns null before looking at the city.
        if (UserSessionManager.getSessionData().getSystemSettings().HIDE_CAR_CATEGORY_ID == null) {
            return null;
        }

        if (systemActiveCityData != null) {
            for (SystemCarCategoryTypeData systemCarCategoryTypeData : systemActiveCityData.getSystemCarCategoryTypeData()) {
                for (SystemCarCategoryData systemCarCategoryData : systemCarCategoryTypeData.getSystemCarCategoryData()) {
                    for (HiddenVehicleData hiddenVehicleData : UserSessionManager.getSessionData().getSystemSettings().HIDE_CAR_CATEGORY_ID.getHiddenvehicle()) {
                        if (hiddenVehicleData.cityid == systemActiveCityData.getParkingID().intValue()) {
                            for (int categoryID : hiddenVehicleData.getCarCategoryID()) {
                                if (systemCarCategoryData.getCarCategoryID() == categoryID) {
                                    hiddenDataList.add(systemCarCategoryData.getCarCategoryName());
                                } else if (categoryID == 19) {
                                    hiddenDataList.add("yaris");
                                }
                            }
                        }
                    }
                }
            }
        }

        // Callers get either null or a non-empty list, never an empty one.
        if (hiddenDataList.isEmpty()) {
            return null;
        } else {
            return hiddenDataList;
        }
    }

    /**
     * Same walk as getVehicleToHide, but it collects matching category ids only, with no special
     * case for id 19. It returns null when the setting is absent or no id matched.
     */
    public List<Integer> getVehicleToHideIds(SystemActiveCityData systemActiveCityData) {

        List<Integer> hiddenDataList = new ArrayList<>();

        if (UserSessionManager.getSessionData().getSystemSettings().HIDE_CAR_CATEGORY_ID == null) {
            return null;
        }

        if (systemActiveCityData != null) {
            for (SystemCarCategoryTypeData systemCarCategoryTypeData : systemActiveCityData.getSystemCarCategoryTypeData()) {
                for (SystemCarCategoryData systemCarCategoryData : systemCarCategoryTypeData.getSystemCarCategoryData()) {
                    for (HiddenVehicleData hiddenVehicleData : UserSessionManager.getSessionData().getSystemSettings().HIDE_CAR_CATEGORY_ID.getHiddenvehicle()) {
                        if (hiddenVehicleData.cityid == systemActiveCityData.getParkingID().intValue()) {
                            for (int categoryID : hiddenVehicleData.getCarCategoryID()) {
                                if (systemCarCategoryData.getCarCategoryID() == categoryID) {
                                    hiddenDataList.add(systemCarCategoryData.getCarCategoryID());
                                }
                            }
                        }
                    }
                }
            }
        }

        if (hiddenDataList.isEmpty()) {
            return null;
        } else {
            return hiddenDataList;
        }
    }

}
