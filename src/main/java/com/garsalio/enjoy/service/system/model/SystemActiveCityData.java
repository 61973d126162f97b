/*
 * Describes one active parking area of a city: its ids, names, coordinates, offered car models,
 * car category types and POI layers. equals and hashCode rest only on parkingID, so two entries
 * with the same parking id match in sets and maps even when their other data differ. The lookup
 * helpers scan the car model list and the POI layer list linearly and return the first match.
 * getRealCarNumber sums the model counts and does not read carsNumber.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SystemActiveCityData implements Serializable {
    @Expose
    private boolean active;
    /**
     * Gson reads this list from the JSON key carModelDatas, which has one more s than the field
     * name.
     */
    @Expose
    @SerializedName("carModelDatas")
    private List<SystemCarModelData> carModelData;
    @Expose
    private int carsNumber;
    @Expose
    private Integer cityID;
    @Expose
    private String context;
    @Expose
    @SerializedName("customerHidden")
    private boolean customerHidden;
    @Expose
    private int languageID;
    @Expose
    private String name;
    @Expose
    private Integer parkingGroupID;
    @Expose
    private Integer parkingID;
    @Expose
    private double parkingLatitude;
    @Expose
    private double parkingLongitude;
    @Expose
    private String parkingName;
    @Expose
    @SerializedName("refuellingEnabled")
    private boolean refuellingEnabled;
    @Expose
    private String sigla;
    @Expose
    private List<SystemCarCategoryTypeData> systemCarCategoryTypeData;
    @Expose
    List<SystemParkingPoiLayerData> systemParkingPoiLayerData;

    /**
     * Returns true when both entries list the same number of car models and, for some model in
     * next, the model with the same name in the second entry has the same number of dyn entries.
     * It stops at the first such model; otherwise it returns false.
     */
    public static boolean compareAttribute(SystemActiveCityData next, SystemActiveCityData systemActiveCityData) {
        if (next.getCarModelData().size() == systemActiveCityData.getCarModelData().size()) {
            for (SystemCarModelData element : next.getCarModelData()) {
                SystemCarModelData carModelData = systemActiveCityData.getCarModelData(element.getModelName());
                if (element.getCarDynData().size() == carModelData.getCarDynData().size())
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // equals returns false whenever this entry's parkingID is null; otherwise it compares the
        // two parking ids with Integer.equals.
        if (parkingID != null && obj != null && obj instanceof SystemActiveCityData) {
            return parkingID.equals(((SystemActiveCityData) obj).parkingID);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing follows equals: entries with equal parkingID share a hash, and a null parkingID
        // hashes to 0.
        return parkingID != null ? parkingID.hashCode() : 0;
    }

    /**
     * Returns the first dyn entry, across all models in list order, whose id equals carAttribute
     * after unboxing. Example: if model A has dyn ids 3 and 5 and model B has 5, asking for 5
     * yields A's entry. A null argument returns null at once, and no match returns null.
     */
    public SystemCarDynData getAttributeById(Integer carAttribute) {
        if (carAttribute == null)
            return null;
        for (SystemCarModelData carModelDatum : carModelData) {
            for (SystemCarDynData element : carModelDatum.getCarDynData()) {
                if (element.getDynId() == carAttribute)
                    return element;
            }
        }
        return null;
    }

    public List<SystemCarModelData> getCarModelData() {
        return carModelData;
    }

    public int getCarsNumber() {
        return carsNumber;
    }

    public Integer getCityID() {
        return cityID;
    }

    public String getContext() {
        return context;
    }

    public boolean getCustomerHidden() {
        return customerHidden;
    }

    /**
     * Returns the first POI layer entry whose getPoiId() equals poiId, or null when the list is
     * null or nothing matches.
     */
    public SystemParkingPoiLayerData getEnjoyPoinyById(Integer poiId) {
        if (systemParkingPoiLayerData != null) {
            for (SystemParkingPoiLayerData element : systemParkingPoiLayerData) {
                if (element.getPoiId().equals(poiId)) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when either coordinate is exactly 0, which is also the primitive default for
     * fields never filled. For example, latitude 45.4 with longitude 0 gives null.
     */
    public LatLng getLocation() {
        if (parkingLongitude != 0 && parkingLatitude != 0)
            return new LatLng(parkingLatitude, parkingLongitude);
        return null;
    }

    public String getName() {
        return name;
    }

    public Integer getParkingGroupID() {
        return parkingGroupID;
    }

    public Integer getParkingID() {
        return parkingID;
    }

    /**
     * The getters box the primitive coordinates into Double, so they never return null. The
     * matching setters unbox their argument, so passing null throws NullPointerException.
     */
    public Double getParkingLatitude() {
        return parkingLatitude;
    }

    public Double getParkingLongitude() {
        return parkingLongitude;
    }

    public String getParkingName() {
        return parkingName;
    }

    /**
     * Sums getCount over all car models and returns 0 when the list is null or empty; e.g. counts
     * 2 and 3 give 5.
     */
    public int getRealCarNumber() {
        int counter = 0;
        if (carModelData != null)
            for (SystemCarModelData element : carModelData) {
                counter += element.getCount();
            }
        return counter;
    }

    public String getSigla() {
        return sigla;
    }

    public List<SystemCarCategoryTypeData> getSystemCarCategoryTypeData() {
        return systemCarCategoryTypeData;
    }

    public List<SystemParkingPoiLayerData> getSystemParkingPoiLayerData() {
        return systemParkingPoiLayerData;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Constant result: car sharing is always reported as enabled, and scooter sharing below is
     * always reported as disabled, whatever data was parsed.
     */
    public boolean isCarSharingEnabled() {
        return true;
    }

    public boolean isRefuellingEnabled() {
        return refuellingEnabled;
    }

    public boolean isScooterSharingEnabled() {
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCarModelData(List<SystemCarModelData> carModelData) {
        this.carModelData = carModelData;
    }

    public void setCarsNumber(int carsNumber) {
        this.carsNumber = carsNumber;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParkingGroupID(Integer parkingGroupID) {
        this.parkingGroupID = parkingGroupID;
    }

    public void setParkingID(Integer parkingID) {
        this.parkingID = parkingID;
    }

    public void setParkingLatitude(Double parkingLatitude) {
        this.parkingLatitude = parkingLatitude;
    }

    public void setParkingLongitude(Double parkingLongitude) {
        this.parkingLongitude = parkingLongitude;
    }

    public void setRefuellingEnabled(boolean refuellingEnabled) {
        this.refuellingEnabled = refuellingEnabled;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public void setSystemCarCategoryTypeData(List<SystemCarCategoryTypeData> systemCarCategoryTypeData) {
        this.systemCarCategoryTypeData = systemCarCategoryTypeData;
    }

    @Override
    public String toString() {
        // Returns name, so anything that displays entries through toString shows the area's name,
        // or null when the name is unset.
        return this.name;
    }

    /**
     * Matches the model name with equals and returns the first match, or null when the list is
     * null or nothing matches.
     */
    public SystemCarModelData getCarModelData(String carModelName) {
        if (carModelData != null)
            for (SystemCarModelData element : carModelData) {
                if (element.getModelName().equals(carModelName))
                    return element;
            }
        return null;
    }
}
