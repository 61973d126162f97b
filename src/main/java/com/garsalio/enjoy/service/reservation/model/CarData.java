/*
 * Holds one car as received in JSON and answers yes/no questions about it by comparing its dynamic
 * attribute ids, pricing data, model and fuel level against values from the session's system
 * settings. It can be passed between Android components because it is a Parcelable: it writes
 * itself as one JSON string and the Parcel constructor reads that string back and copies the
 * fields across. Equality and hash code depend only on the plate, so cars with the same plate
 * count as the same car in lists and sets. The check methods read UserSessionManager session data,
 * so that data and its system settings must be loaded before any of them is called.
 */
package com.garsalio.enjoy.service.reservation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.utility.Macros;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.BaseLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Instrumented
public class CarData implements Parcelable{
	@Expose
	@SerializedName("isOwner")
	private Boolean isOwner = Boolean.FALSE;
	@Expose
	@SerializedName("carCategoryID")
	private Integer carCategoryID;
	@Expose
	@SerializedName("carCategoryTypeID")
	private Integer carCategoryTypeID;
	@Expose
	@SerializedName("carFuelType")
	private String carFuelType;
	@Expose
	@SerializedName("carIdentifier")
	private String carIdentifier;
	@Expose
	@SerializedName("carManufacturer")
	private String carManufacturer;
	@Expose
	@SerializedName("carModel")
	private String carModel;
	@Expose
	@SerializedName("carName")
	private String carName;
	@Expose
	@SerializedName("carPlate")
	private String carPlate;
	@Expose
	@SerializedName("carSeats")
	private Integer carSeats;
	@Expose
	@SerializedName("cleanedState")
	private Integer cleanedState;
	@Expose
	@SerializedName("fuelLevel")
	private Integer fuelLevel;
    @Expose
    @SerializedName("secondaryFuelLevel")
    private Integer secondaryFuelLevel;
	@Expose
	@SerializedName("keyDistributorNumber")
	private String keyDistributorNumber;
	@Expose
	@SerializedName("locationData")
	private LocationData locationData;
	@Expose
	@SerializedName("priceRangeID")
	private Integer priceRangeID;
	@Expose
	@SerializedName("virtualRentalID")
	private Integer virtualRentalID;
	@Expose
	@SerializedName("virtualRentalTypeID")
	private Integer virtualRentalTypeID;

	@SerializedName("systemParkingData")
	private SystemParkingData systemParkingData;

	@SerializedName("parkingId")
	private Integer parkingId;
	
	@SerializedName("userCarDistance")
	private Double userCarDistance;
	
	@SerializedName("dynamicAttrs")
	private List<Integer> dynamicAttrs;
	
	@SerializedName("dynamicPricingData")
	private DynamicPricingData dynamicPricingData;
	
	@SerializedName("poiLayerId")
	private Integer poiLayerId;
	/**
	 * This field has no serialized name and the Parcel constructor does not copy it, so it is null
	 * on a car rebuilt from a Parcel until setSystemParkingPoiLayerData is called again.
	 */
	private SystemParkingPoiLayerData poiLayerData;
	
	@SerializedName("autonomy")
	private Integer autonomy;
	@SerializedName("autonomy1")
	private Integer autonomy1;
	
	
	/* Check if it could be refuelled */
	public boolean isRefuelEnabled(){
		// getDynamicAttrs replaces null with an empty list, so this is true only when the
		// attribute ids contain the configured refuel option id. contains compares with equals, so
		// Integer values match by value.
		return getDynamicAttrs()!=null && getDynamicAttrs().contains(UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL);
	}

    public boolean isElectricMinLevel(){
        // getFuelLevel turns a missing level into 0, so a car with no reported level always counts
        // as at or below the minimum. For example, a level of 20 with a minimum of 25 gives true.
        return getFuelLevel() <= UserSessionManager.getSessionData().getSystemSettings().ELECTRIC_REFUEL_MIN_LEVEL;
    }

	public boolean isUnderMinLevel(){
		// Users of the no-customer type are checked against the fleet threshold and logged. Any
		// other user, or missing user data, is checked against the customer threshold.
		if(UserSessionManager.getSessionData().getUserData()!=null && UserSessionManager.getSessionData().getUserData().isNoCustomerUserType()){
			BaseLogger.logEnjoy("FLEET - LEVEL:"+getFuelLevel()+" - MIN_LEVEL:"+ UserSessionManager.getSessionData().getSystemSettings().REFUEL_MIN_LEVEL_FLEET);
			return getFuelLevel() <= UserSessionManager.getSessionData().getSystemSettings().REFUEL_MIN_LEVEL_FLEET;
		} else {
			return getFuelLevel() <= UserSessionManager.getSessionData().getSystemSettings().REFUEL_MIN_LEVEL;
		}
	}

	public boolean hasCarSeat(){
		return getDynamicAttrs()!=null && getDynamicAttrs().contains(UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_ID_SEGGIOLINO);
	}

	public boolean hasXmasPromo(){
		return getDynamicAttrs()!=null && getDynamicAttrs().contains(UserSessionManager.getSessionData().getSystemSettings().CAR_PROMO_NATALE_ID);
	}

	public boolean isNoscreen(){
		return getDynamicAttrs()!=null &&
			getDynamicAttrs().contains(UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_NO_SCREEN);
	}
	
	public boolean isBonusCar(){
		// The car counts as a bonus car only when the type is exactly "percentage", the
		// communication is exactly "discount" and an amount is present. Both string checks are
		// case sensitive.
		return getDynamicPricingData() != null && getDynamicPricingData().getTypeOfAmount() != null && getDynamicPricingData().getTypeOfAmount().equals("percentage") && getDynamicPricingData().getCommunication() != null && getDynamicPricingData().getCommunication().equals("discount") && getDynamicPricingData().getAmount() != null;
	}

    public boolean isElectric(){
        // Matches the model against each tag in Macros.Trs.trsTags, ignoring case. A null model
        // never matches, because equalsIgnoreCase(null) returns false.
        for(String t : Macros.Trs.trsTags){
            if(t.equalsIgnoreCase(getCarModel()))
                return true;
        }
        return false;
    }

	public void removeRefuelAttribute() {
		if(getDynamicAttrs()!=null){
			// indexOf returns an int, so the call below uses remove(int index) and not
			// remove(Object). Only the first occurrence of the refuel id is removed.
			int refuelAt = getDynamicAttrs().indexOf(UserSessionManager.getSessionData().getSystemSettings().CAR_OPTIONAL_REFUEL);
			if(refuelAt >= 0){
				getDynamicAttrs().remove(refuelAt);
				BaseLogger.logEnjoy(getCarPlate() + " -- " + getFuelLevel() + " - REMOVED");
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CarData)) return false;
		// Two different instances with null plates are never equal. hashCode returns 0 for a null
		// plate, which is consistent with this.
		return this.carPlate != null && this.carPlate.equals(((CarData) o).carPlate);
	}

	@Override
	public int hashCode() {
		return carPlate != null ? carPlate.hashCode() : 0;
	}

	public Integer getAutonomy() {
		return autonomy;
	}

	public Integer getAutonomy1() {
		return autonomy1;
	}

	public Integer getCarCategoryID() {
		return carCategoryID;
	}

	public Integer getCarCategoryTypeID() {
		return carCategoryTypeID;
	}

	public String getCarFuelType() {
		return carFuelType;
	}

	public String getCarIdentifier() {
		return carIdentifier;
	}

	public String getCarManufacturer() {
		return carManufacturer;
	}

	public String getCarModel() {
		return carModel;
	}

	public String getCarName() {
		return carName;
	}

	public String getCarPlate() {
		return carPlate;
	}

	public Integer getCarSeats() {
		return carSeats;
	}

	public Integer getCleanedState() {
		return cleanedState;
	}

	/**
	 * Creates the list on first access so callers never get null. The returned list is the live
	 * field, so changes to it change this car.
	 */
	public List<Integer> getDynamicAttrs() {
		if(dynamicAttrs == null)
			dynamicAttrs = new ArrayList<Integer>();
		return dynamicAttrs;
	}

	public DynamicPricingData getDynamicPricingData() {
		return dynamicPricingData;
	}

	/**
	 * A missing level reads as 0. Every fuel-level check above depends on this.
	 */
	public Integer getFuelLevel() {
		return fuelLevel != null ? fuelLevel: 0;
	}

	public Boolean getIsOwner() {
		return isOwner;
	}

	public String getKeyDistributorNumber() {
		return keyDistributorNumber;
	}

	public LocationData getLocationData() {
		return locationData;
	}

	public Integer getParkingId() {
		return parkingId;
	}

	public SystemParkingPoiLayerData getPoiLayerData() {
		return poiLayerData;
	}

	public Integer getPoiLayerId() {
		return poiLayerId;
	}

	public Integer getPriceRangeID() {
		return priceRangeID;
	}

    public Integer getSecondaryFuelLevel() {
        return secondaryFuelLevel;
    }

	public SystemParkingData getSystemParkingData() {
		return systemParkingData;
	}

	public Double getUserCarDistance() {
		return userCarDistance;
	}

	public Integer getVirtualRentalID() {
		return virtualRentalID;
	}

	public Integer getVirtualRentalTypeID() {
		return virtualRentalTypeID;
	}

	public CarData() { }

	public void setAutonomy(Integer autonomy) {
		this.autonomy = autonomy;
	}

	public void setAutonomy1(Integer autonomy1) {
		this.autonomy1 = autonomy1;
	}

	public void setCarCategoryID(Integer carCategoryID) {
		this.carCategoryID = carCategoryID;
	}

	public void setCarCategoryTypeID(Integer carCategoryTypeID) {
		this.carCategoryTypeID = carCategoryTypeID;
	}

	public void setCarFuelType(String carFuelType) {
		this.carFuelType = carFuelType;
	}

	public void setCarIdentifier(String carIdentifier) {
		this.carIdentifier = carIdentifier;
	}

	public void setCarManufacturer(String carManufacturer) {
		this.carManufacturer = carManufacturer;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setCarPlate(String carPlate) {
		this.carPlate = carPlate;
	}

	public void setCarSeats(Integer carSeats) {
		this.carSeats = carSeats;
	}

	public void setCleanedState(Integer cleanedState) {
		this.cleanedState = cleanedState;
	}

	public void setDynamicAttrs(List<Integer> dynamicAttrs) {
		this.dynamicAttrs = dynamicAttrs;
	}

	public void setDynamicPricingData(DynamicPricingData dynamicPricingData) {
		this.dynamicPricingData = dynamicPricingData;
	}

	public void setFuelLevel(Integer fuelLevel) {
		this.fuelLevel = fuelLevel;
	}

	public void setIsOwner(Boolean isOwner) {
		this.isOwner = isOwner;
	}

	public void setKeyDistributorNumber(String keyDistributorNumber) {
		this.keyDistributorNumber = keyDistributorNumber;
	}

	public void setLocationData(LocationData locationData) {
		this.locationData = locationData;
	}

	public void setParkingId(Integer parkingId) {
		this.parkingId = parkingId;
	}

	public void setPriceRangeID(Integer priceRangeID) {
		this.priceRangeID = priceRangeID;
	}

    public void setSecondaryFuelLevel(Integer secondaryFuelLevel) {
        this.secondaryFuelLevel = secondaryFuelLevel;
    }

	public void setSystemParkingData(SystemParkingData systemParkingData) {
		this.systemParkingData = systemParkingData;
	}

	public void setSystemParkingPoiLayerData(SystemParkingPoiLayerData poiLayerData) {
		this.poiLayerData = poiLayerData;
	}

	public void setUserCarDistance(Double userCarDistance) {
		this.userCarDistance = userCarDistance;
	}

	public void setVirtualRentalID(Integer virtualRentalID) {
		this.virtualRentalID = virtualRentalID;
	}

	public void setVirtualRentalTypeID(Integer virtualRentalTypeID) {
		this.virtualRentalTypeID = virtualRentalTypeID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Single-method test used by filter to keep or drop each element.
	 */
	public interface Predicate<T> {
		boolean apply(T type);
	}

	/**
	 * Returns a new ArrayList of the elements for which predicate.apply is true, in iteration
	 * order. A null target gives an empty result, but a non-empty target needs a non-null
	 * predicate.
	 */
	public static <T> Collection<T> filter(Collection<T> target, Predicate<T> predicate) {
		Collection<T> result = new ArrayList<T>();
		
		if(target!=null){
			for (T element: target) {
				if (predicate.apply(element)) {
					result.add(element);
				}
			}
		}
		
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole object goes into the Parcel as a single JSON string. The Parcel constructor
		// must read exactly this one string back.
		dest.writeString(GsonInstrumentation.toJson(new Gson(), this));
	}

	/**
	 * Parses the JSON into a temporary CarData and then copies each field into this instance.
	 * poiLayerData is not copied, so it stays null.
	 */
	public CarData(Parcel in){
		String carString = in.readString();
		CarData carData = GsonInstrumentation.fromJson(new Gson(), carString, CarData.class);
	    this.carCategoryID = carData.carCategoryID;
	    this.carCategoryTypeID = carData.carCategoryTypeID;
	    this.carFuelType = carData.carFuelType;
	    this.carIdentifier = carData.carIdentifier;
	    this.carManufacturer = carData.carManufacturer;
	    this.carModel = carData.carModel;
	    this.carName = carData.carName;
	    this.carPlate = carData.carPlate;
	    this.carSeats = carData.carSeats;
	    this.cleanedState = carData.cleanedState;
	    this.fuelLevel = carData.fuelLevel;
        this.secondaryFuelLevel = carData.secondaryFuelLevel;
	    this.isOwner = carData.isOwner;
	    this.keyDistributorNumber = carData.keyDistributorNumber;
	    this.locationData = carData.locationData;
	    this.priceRangeID = carData.priceRangeID;
	    this.virtualRentalID = carData.virtualRentalID;
	    this.virtualRentalTypeID = carData.virtualRentalTypeID;
	    this.systemParkingData = carData.systemParkingData;
	    this.parkingId = carData.parkingId;
	    this.userCarDistance = carData.userCarDistance;
	    this.dynamicAttrs = carData.dynamicAttrs;
	    this.dynamicPricingData = carData.dynamicPricingData;
	    this.poiLayerId = carData.poiLayerId;
	    this.autonomy = carData.autonomy;
		this.autonomy1 = carData.autonomy1;
	}

	/**
	 * Android uses this creator to rebuild cars and arrays of cars from a Parcel. It delegates to
	 * the Parcel constructor above.
	 */
	public static final Parcelable.Creator<CarData> CREATOR = new Parcelable.Creator<CarData>() {
		@Override
		public CarData createFromParcel(Parcel in) {
			return new CarData(in);
		}

		@Override
		public CarData[] newArray(int size) {
			return new CarData[size];
		}
	};
}
