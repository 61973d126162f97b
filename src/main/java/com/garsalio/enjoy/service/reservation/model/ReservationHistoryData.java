/*
 * Holds one reservation record read from JSON through Gson. Most fields are bound by
 * @SerializedName and @Expose, and two fields are set only in code. The static
 * getCurrentReservationHistoryData walks a list of these records and picks the one to treat as
 * current, using its state id, its reference, start and end dates, its threshold minutes and
 * ReservationCache, then logs the pick through BaseLogger. Instance methods turn raw fields into
 * flags from the warning list, numeric 0/1 values and the car name text. getCarData copies car
 * fields into a new CarData, and toString prints the masked summary that the log uses.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.support.BaseLogger;
import app.support.FormatUtils;
import app.support.ReservationCache;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable, so when instances go through Java serialization every field type held
 * here (Date, List, LocationData, UserWarningResponse) must be serializable as well.
 */
public class ReservationHistoryData implements Serializable {

    @Expose
    @SerializedName("arrivalParkingGroupID")
    private Integer arrivalParkingGroupID;

    @Expose
    @SerializedName("arrivalParkingID")
    private Integer arrivalParkingID;

    @Expose
    @SerializedName("bcCapability")
    private int bcCapability;

    @Expose
    @SerializedName("bookingId")
    private String bookingId;

    @Expose
    @SerializedName("btToken")
    private String btToken;

    @Expose
    @SerializedName("carCategoryID")
    private Integer carCategoryID;

    @Expose
    @SerializedName("carFuelType")
    private String carFuelType;

    @Expose
    @SerializedName("carIdentifier")
    private String carIdentifier;

    @Expose
    @SerializedName("carName")
    private String carName;

    @Expose
    @SerializedName("carPlate")
    private String carPlate;

    @Expose
    @SerializedName("contractID")
    private Integer contractID;

    @Expose
    @SerializedName("corporateId")
    private String corporateId;

    @Expose
    @SerializedName("deltaTimeUserActionState")
    private int deltaTimeUserActionState;

    @Expose
    @SerializedName("departureParkingGroupID")
    private Integer departureParkingGroupID;

    @Expose
    @SerializedName("departureParkingID")
    private Integer departureParkingID;

    @Expose
    @SerializedName("doorsOpened")
    private boolean doorsOpened;

    @Expose
    @SerializedName("enabledTermRental")
    private boolean enabledTermRental;

    /**
     * Counted in minutes: getCurrentReservationHistoryData multiplies it by 60,000 to get the
     * milliseconds it adds to the time window for states 1 and 2.
     */
    @Expose
    @SerializedName("freeReservationThreshold")
    private int freeReservationThreshold;

    @Expose
    @SerializedName("fuelLevel")
    private Integer fuelLevel;

    /**
     * Starts false, so a record whose JSON lacks this key reads as not free-floating;
     * getFreeFloating, getIsFreeFloating and isFreeFloating all return this same Boolean.
     */
    @Expose
    @SerializedName("isFreeFloating")
    private Boolean isFreeFloating = false;

    @Expose
    @SerializedName("keyDistributorNumber")
    private String keyDistributorNumber;

    @Expose
    @SerializedName("lastExecutedCommand")
    private Integer lastExecutedCommand;

    @Expose
    @SerializedName("locationData")
    private LocationData locationData;

    @Expose
    @SerializedName("maxReservationEndDate")
    private Date maxReservationEndDate;

    @Expose
    @SerializedName("noResumePin")
    private boolean noResumePin;

    /**
     * Also counted in minutes and added to the same window as freeReservationThreshold, after the
     * same conversion to milliseconds.
     */
    @Expose
    @SerializedName("payReservationThreshold")
    private int payReservationThreshold;

    @Expose
    @SerializedName("pickUpDistance")
    private int pickUpDistance;

    @Expose
    @SerializedName("poiLayerId")
    private Integer poiLayerId;

    @Expose
    @SerializedName("preDebitResult")
    private Integer preDebitResult;

    @Expose
    @SerializedName("psd2Token")
    private String psd2Token;

    /**
     * The point in time that the selection logic measures the start date against for states 1 and
     * 2, and the end date against for state 3; it must be set for entries in those states.
     */
    @Expose
    @SerializedName("referenceDate")
    private Date referenceDate;

    @Expose
    @SerializedName("releaseStatus")
    private int releaseStatus;

    @Expose
    @SerializedName("remainingAttempt")
    private int remainingAttempt;

    @Expose
    @SerializedName("rentalStartDate")
    private Date rentalStartDate;

    @Expose
    @SerializedName("rentalTypeID")
    private Integer rentalTypeID;

    @Expose
    @SerializedName("reservationDistance")
    private Integer reservationDistance;

    @Expose
    @SerializedName("reservationDuration")
    private Integer reservationDuration;

    @Expose
    @SerializedName("reservationEndDate")
    private Date reservationEndDate;

    @Expose
    @SerializedName("reservationID")
    private Integer reservationID;

    @Expose
    @SerializedName("reservationNote")
    private String reservationNote;

    @Expose
    @SerializedName("reservationPrice")
    private Float reservationPrice;

    @Expose
    @SerializedName("reservationStartDate")
    private Date reservationStartDate;

    @Expose
    @SerializedName("reservationStateId")
    private Integer reservationStateId;

    @Expose
    @SerializedName("reservationSubStateId")
    private Integer reservationSubStateId;

    @Expose
    @SerializedName("reserveAndPickup")
    private boolean reserveAndPickup;

    @Expose
    @SerializedName("secondaryFuelLevel")
    private Integer secondaryFuelLevel;

    @Expose
    @SerializedName("startDateSubState")
    private Date startDateSubState;

    /**
     * Has no default, unlike corporate and photoRequested, so it must be filled before
     * isStationBased is called.
     */
    @Expose
    @SerializedName("stationBased")
    private Integer stationBased;

    @Expose
    @SerializedName("tariffPlanToBeUsed")
    private String tariffPlanToBeUsed;

    @Expose
    @SerializedName("userActionStateId")
    private int userActionStateId;

    @Expose
    @SerializedName("valet")
    private boolean valet;

    @Expose
    @SerializedName("virtualRentalID")
    private Integer virtualRentalID;

    @Expose
    @SerializedName("virtualRentalTypeID")
    private Integer virtualRentalTypeID;

    /**
     * Carries no Gson annotations and is read by hasBlockingWarning and hasNoBlockingWarning,
     * which both treat null the same as an empty list.
     */
    private List<UserWarningResponse> userWarningResponses;


    /**
     * Read as a 0/1 flag: isCorporate is true only for exactly 1, and the default 0 keeps the
     * unboxing in that check away from null unless a caller stores null.
     */
    @Expose
    @SerializedName("corporate")
    private Integer corporate = 0;

    /**
     * Same 0/1 convention, read by isPhotoRequested.
     */
    @Expose
    @SerializedName("photoRequested")
    private Integer photoRequested = 0;

    /**
     * Read by endRentPhotoTimeout and bound to the JSON key exactly as the annotation spells it,
     * trailing space included.
     */
    @Expose
    @SerializedName("photoTimeoutRelease ")
    private Integer photoTimeoutRelease  = 0;

    /**
     * Carries no Gson annotations; it starts false and is changed through setFromCounterSB.
     */
    private boolean isFromCounterSB = false;

    /**
     * Gson builds instances through this no-argument constructor, which keeps the field
     * initializers (the false and 0 defaults) in effect for keys the JSON leaves out.
     */
    public ReservationHistoryData() {
    }

    /**
     * Returns the entry that the last deciding element of the list leaves in place, where
     * deltaTime is in milliseconds because it is added to millisecond spans. A later qualifying
     * entry replaces an earlier pick, and a later in-window entry already logged in
     * ReservationCache resets the pick to null. A null or empty list, or a list where nothing
     * qualifies, gives null.
     */
    public static ReservationHistoryData getCurrentReservationHistoryData(List<ReservationHistoryData> reservationHistoryData,
                                                                          int deltaTime) {
        ReservationHistoryData result = null;
        Calendar currentDate = Calendar.getInstance();

        if (reservationHistoryData != null) {
            for (ReservationHistoryData entry : reservationHistoryData) {
                // States 0 and 4 win with no time check and no cache check; each comparison
                // unboxes getReservationStateId, so every entry must have a state id set.
                if (entry.getReservationStateId() == 0 || entry.getReservationStateId() == 4) {
                    result = entry;
                    continue;
                }
                if (entry.getReservationStateId() == 2 || entry.getReservationStateId() == 1) {
                    // Converts the minute thresholds to milliseconds in int arithmetic, which
                    // stays in range only for thresholds up to 35,791 minutes.
                    int diffFreeReservationTimeout = 1000 * 60 * entry.getFreeReservationThreshold();
                    int diffPayReservationTimeout = 1000 * 60 * entry.getPayReservationThreshold();
                    // Takes the absolute gap, so a reference date before the start counts the same
                    // as one after it; both dates must be non-null.
                    long diffFree = Math.abs(entry.getReferenceDate().getTime() - entry.getReservationStartDate().getTime());
                    // Example: with free 15 and pay 10 minutes and deltaTime 60,000, the window is
                    // 60,000 + 900,000 + 600,000 = 1,560,000 ms (26 minutes). A 20-minute gap
                    // (1,200,000 ms) qualifies and a 30-minute gap does not, and an entry outside
                    // the window leaves the earlier result untouched.
                    if (diffFree < deltaTime + diffFreeReservationTimeout + diffPayReservationTimeout) {
                        // an entry already known to the cache clears the current result
                        if (!ReservationCache.hasReservationLog(entry.getReservationID())) {
                            result = entry;
                        } else {
                            result = null;
                        }
                    }
                    continue;
                }
                // Any state id other than 0 through 4 falls past every branch and never changes
                // the result.
                if (entry.getReservationStateId() == 3) {
                    // For state 3 the gap is measured to the end date and must be under deltaTime
                    // alone, with no threshold minutes added; for example, a deltaTime of 60,000
                    // accepts a 45-second gap but not a 2-minute one.
                    long diffInUse = Math.abs(entry.getReferenceDate().getTime() - entry.getReservationEndDate().getTime());
                    if (diffInUse < deltaTime) {
                        // Uses the same cache rule as states 1 and 2: an ID already logged clears
                        // the result, which also discards an earlier state 0 or 4 pick.
                        if (!ReservationCache.hasReservationLog(entry.getReservationID())) {
                            result = entry;
                        } else {
                            result = null;
                        }
                    }
                }
            }
        }

        // Logs the choice under the tag history through toString, so the tokens appear only
        // masked; a null choice logs the literal text null.
        if (result != null) {
            BaseLogger.logToBugfender("history", result.toString());
        }else {
            BaseLogger.logToBugfender("history", "null");
        }

        return result;
    }

    /**
     * True only when photoTimeoutRelease is exactly 1; it unboxes the field, so a null stored
     * through the setter would throw here.
     */
    public boolean endRentPhotoTimeout() {
        return this.photoTimeoutRelease == 1;
    }

    public Integer getArrivalParkingGroupID() {
        return arrivalParkingGroupID;
    }

    public Integer getArrivalParkingID() {
        return arrivalParkingID;
    }

    public int getBCCapability() {
        return bcCapability;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getBtToken() {
        return btToken;
    }

    public Integer getCarCategoryID() {
        return carCategoryID;
    }

    /**
     * Builds a new CarData on each call from the car fields and locationData; its parking id comes
     * from arrivalParkingID, not departureParkingID.
     */
    public CarData getCarData() {
        CarData carData = new CarData();
        carData.setLocationData(locationData);
        carData.setCarIdentifier(carIdentifier);
        carData.setCarCategoryID(getCarCategoryID());
        carData.setCarName(getCarName());
        carData.setCarPlate(carPlate);
        carData.setParkingId(arrivalParkingID);
        return carData;
    }

    public String getCarFuelType() {
        return carFuelType;
    }

    public String getCarIdentifier() {
        return carIdentifier;
    }

    public String getCarName() {

        return carName;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public Integer getContractID() {
        return contractID;
    }

    public String getCorporateId() {
        return corporateId;
    }

    public int getDeltaTimeUserActionState() {
        return deltaTimeUserActionState;
    }

    public Integer getDepartureParkingGroupID() {
        return departureParkingGroupID;
    }

    public Integer getDepartureParkingID() {
        return departureParkingID;
    }

    /**
     * getFreeFloating, getIsFreeFloating and isFreeFloating return the same Boolean, which is null
     * only if a setter stored null or the JSON held an explicit null.
     */
    public Boolean getFreeFloating() {
        return isFreeFloating;
    }

    public int getFreeReservationThreshold() {
        return freeReservationThreshold;
    }

    public Integer getFuelLevel() {
        return fuelLevel;
    }

    public Boolean getIsFreeFloating() {
        return isFreeFloating;
    }

    public String getKeyDistributorNumber() {
        return keyDistributorNumber;
    }

    public Integer getLastExecutedCommand() {
        return lastExecutedCommand;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public Date getMaxReservationEndDate() {
        return maxReservationEndDate;
    }

    public int getPayReservationThreshold() {
        return payReservationThreshold;
    }

    public int getPickUpDistance() {
        return pickUpDistance;
    }

    public Integer getPoiLayerId() {
        return poiLayerId;
    }

    public Integer getPreDebitResult() {
        return preDebitResult;
    }

    public String getPsd2Token() {
        return psd2Token;
    }

    public Date getReferenceDate() {
        return referenceDate;
    }

    public int getReleaseStatus() {
        return releaseStatus;
    }

    public int getRemainingAttempt() {
        return remainingAttempt;
    }

    public Date getRentalStartDate() {
        return rentalStartDate;
    }

    public Integer getRentalTypeID() {
        return rentalTypeID;
    }

    public Integer getReservationDistance() {
        return reservationDistance;
    }

    public Integer getReservationDuration() {
        return reservationDuration;
    }

    public Date getReservationEndDate() {
        return reservationEndDate;
    }

    public Integer getReservationID() {
        return reservationID;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public Float getReservationPrice() {
        return reservationPrice;
    }

    public Date getReservationStartDate() {
        return reservationStartDate;
    }

    public Integer getReservationStateId() {
        return reservationStateId;
    }

    public Integer getReservationSubStateId() {
        return reservationSubStateId;
    }

    public Integer getSecondaryFuelLevel() {
        return secondaryFuelLevel;
    }

    public Date getStartDateSubState() {
        return startDateSubState;
    }

    public String getTariffPlanToBeUsed() {
        return tariffPlanToBeUsed;
    }

    public int getUserActionStateId() {
        return userActionStateId;
    }

    public List<UserWarningResponse> getUserWarningResponses() {
        return userWarningResponses;
    }

    /**
     * Returns fixed text for every instance, in line with isCarSharing returning true and
     * isScooterSharing returning false.
     */
    public String getVehicleType() {
        return "car";
    }

    public Integer getVirtualRentalID() {
        return virtualRentalID;
    }

    public Integer getVirtualRentalTypeID() {
        return virtualRentalTypeID;
    }

    /**
     * Scans the warnings in order and stops at the first whose type is "1"; a null or empty list
     * gives false, and each warning's type must be non-null because equals is called on it.
     */
    public boolean hasBlockingWarning() {
        if (getUserWarningResponses() != null && getUserWarningResponses().size() > 0) {
            for (UserWarningResponse res : getUserWarningResponses()) {
                if (res.getWarningType().equals("1")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Runs the same scan for type "0", so a list holding both types makes this method and
     * hasBlockingWarning true at once.
     */
    public boolean hasNoBlockingWarning() {
        if (getUserWarningResponses() != null && getUserWarningResponses().size() > 0) {
            for (UserWarningResponse res : getUserWarningResponses()) {
                if (res.getWarningType().equals("0")) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isCarSharing() {
        return true;
    }

    /**
     * Looks for a fixed substring in the car name after toLowerCase, which uses the default
     * locale; carName must be set or this call throws NullPointerException.
     */
    public boolean isCargoSharing() {
        return getCarName().toLowerCase().contains("doblò");
    }

    /**
     * Only an exact 1 counts; any other number, including 0 or 2, gives false.
     */
    public boolean isCorporate() {
        return this.corporate == 1;
    }

    public boolean isDoorsOpened() {
        return doorsOpened;
    }

    /**
     * Runs the same kind of substring test on the upper-cased car name and also needs carName set.
     */
    public boolean isElectricCarSharing() {
        return getCarName().toUpperCase().contains("YOYO");
    }

    public boolean isEnabledTermRental() {
        return enabledTermRental;
    }

    public Boolean isFreeFloating() {
        return isFreeFloating;
    }

    public boolean isFromCounterSB() {
        return isFromCounterSB;
    }

    public boolean isNoResumePin() {
        return this.noResumePin;
    }

    public boolean isPhotoRequested() {
        return this.photoRequested == 1;
    }

    public boolean isReserveAndPickup() {
        return reserveAndPickup;
    }

    public boolean isScooterSharing() {
        return false;
    }

    /**
     * Unboxes stationBased, which has no default, so a record whose JSON lacked that key throws
     * NullPointerException here.
     */
    public boolean isStationBased() {
        return this.stationBased == 1;
    }

    /**
     * Returns false for every instance, whatever the valet field holds.
     */
    public boolean isValet() {
        return false;
    }

    public void setArrivalParkingGroupID(Integer arrivalParkingGroupID) {
        this.arrivalParkingGroupID = arrivalParkingGroupID;
    }

    public void setArrivalParkingID(Integer arrivalParkingID) {
        this.arrivalParkingID = arrivalParkingID;
    }

    public void setBCCapability(int BCCapability) {
        this.bcCapability = BCCapability;
    }

    public void setCarCategoryID(Integer carsCategoryID) {
        this.carCategoryID = carsCategoryID;
    }

    public void setCarFuelType(String carFuelType) {
        this.carFuelType = carFuelType;
    }

    public void setCarIdentifier(String carIdentifier) {
        this.carIdentifier = carIdentifier;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setContractID(Integer contractID) {
        this.contractID = contractID;
    }

    public void setCorporate(Integer corporate) {
        this.corporate = corporate;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    public void setDeltaTimeUserActionState(int deltaTimeUserActionState) {
        this.deltaTimeUserActionState = deltaTimeUserActionState;
    }

    public void setDepartureParkingGroupID(Integer departureParkingGroupID) {
        this.departureParkingGroupID = departureParkingGroupID;
    }

    public void setDepartureParkingID(Integer departureParkingID) {
        this.departureParkingID = departureParkingID;
    }

    public void setDoorsOpened(boolean doorsOpened) {
        this.doorsOpened = doorsOpened;
    }

    public void setEnabledTermRental(boolean enabledTermRental) {
        this.enabledTermRental = enabledTermRental;
    }

    /**
     * setFreeFloating and setIsFreeFloating write the same field.
     */
    public void setFreeFloating(Boolean freeFloating) {
        isFreeFloating = freeFloating;
    }

    public void setFromCounterSB(boolean fromCounterSB) {
        isFromCounterSB = fromCounterSB;
    }

    public void setIsFreeFloating(Boolean isFreeFloating) {
        this.isFreeFloating = isFreeFloating;
    }

    public void setKeyDistributorNumber(String keyDistributorNumber) {
        this.keyDistributorNumber = keyDistributorNumber;
    }

    public void setLastExecutedCommand(Integer lastExecutedCommand) {
        this.lastExecutedCommand = lastExecutedCommand;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public void setMaxReservationEndDate(Date maxReservationEndDate) {
        this.maxReservationEndDate = maxReservationEndDate;
    }

    public void setNoResumePin(boolean noResumePin) {
        this.noResumePin = noResumePin;
    }

    public void setPhotoRequested(Integer photoRequested) {
        this.photoRequested = photoRequested;
    }

    public void setPhotoTimeoutRelease(Integer photoTimeoutRelease) {
        this.photoTimeoutRelease = photoTimeoutRelease;
    }

    public void setPreDebitResult(Integer preDebitResult) {
        this.preDebitResult = preDebitResult;
    }

    public void setReferenceDate(Date referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setReleaseStatus(int releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public void setRemainingAttempt(int remainingAttempt) {
        this.remainingAttempt = remainingAttempt;
    }

    public void setRentalTypeID(Integer rentalTypeID) {
        this.rentalTypeID = rentalTypeID;
    }

    public void setReservationDistance(Integer reservationDistance) {
        this.reservationDistance = reservationDistance;
    }

    public void setReservationDuration(Integer reservationDurationType) {
        this.reservationDuration = reservationDurationType;
    }

    public void setReservationEndDate(Date reservationEndDate) {
        this.reservationEndDate = reservationEndDate;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public void setReservationNote(String reservationNote) {
        this.reservationNote = reservationNote;
    }

    public void setReservationPrice(Float reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public void setReservationStartDate(Date reservationStartDate) {
        this.reservationStartDate = reservationStartDate;
    }

    public void setReservationStateId(Integer reservationStateId) {
        this.reservationStateId = reservationStateId;
    }

    public void setReservationSubStateId(Integer reservationSubStateID) {
        this.reservationSubStateId = reservationSubStateID;
    }

    public void setReserveAndPickup(boolean reserveAndPickup) {
        this.reserveAndPickup = reserveAndPickup;
    }

    public void setStartDateSubState(Date startDateSubState) {
        this.startDateSubState = startDateSubState;
    }

    public void setTariffPlanToBeUsed(String tariffPlanToBeUsed) {
        this.tariffPlanToBeUsed = tariffPlanToBeUsed;
    }

    public void setUserActionStateId(int userActionStateId) {
        this.userActionStateId = userActionStateId;
    }

    public void setUserWarningResponses(List<UserWarningResponse> userWarningResponses) {
        this.userWarningResponses = userWarningResponses;
    }

    public void setVirtualRentalID(Integer virtualRentalID) {
        this.virtualRentalID = virtualRentalID;
    }

    public void setVirtualRentalTypeID(Integer virtualRentalTypeID) {
        this.virtualRentalTypeID = virtualRentalTypeID;
    }

    /**
     * Builds a multi-line summary for the history log. Each token prints as *** when present and
     * as null when absent, so token values never appear in the text; startDateSubState is
     * formatted through FormatUtils.formatDateTime.
     */
    @Override
    public String toString() {
        return
        "carPlate : " + getCarPlate() + "\n" +
        "carIdentifier : " + getCarIdentifier() + "\n" +
        "reservationID : " + getReservationID() + "\n" +
        "stateId : " + getReservationStateId() + "\n" +
        "subStateId : " + getReservationSubStateId() + "\n" +
        "lastExecuteCommand : " + getLastExecutedCommand() + "\n" +
        "userActionStateId : " + getUserActionStateId() + "\n" +
        "doorsOpen : " + isDoorsOpened() + "\n" +
        "enabledTermRental : " + isEnabledTermRental() + "\n" +
        "releaseStatus : " + getReleaseStatus() + "\n" +
        "isReserveAndPickup : " + isReserveAndPickup() + "\n" +
        "startDateSubState : " + FormatUtils.formatDateTime(getStartDateSubState()) + "\n" +
        "psd2Token : " + (getPsd2Token() == null ? null : "***") + "\n" +
        "btToken : " + (getBtToken() == null ? null : "***") + "\n" +
        "deltaTimeUserActionState : " + getDeltaTimeUserActionState() +
        "\n--------------------------------------------";
    }

}
