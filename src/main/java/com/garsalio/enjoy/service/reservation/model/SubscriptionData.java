/*
 * Holds one subscription record that travels as JSON, both as an element of a response list and
 * inside a subscription request. The fields are package-private, so code in this package can read
 * or write them directly as well as through the accessors. Four flags are primitive booleans that
 * read as false when never set, while the rest are nullable wrappers, strings or a list. The two
 * date values are kept as raw strings and never parsed here. Each constructor seeds one identifier
 * and leaves everything else at its default.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionData implements Serializable {

    public static final String DAILY = "Daily";
    public static final String DRIVE = "Drive";

    @Expose
    @SerializedName("appliedChange")
    String appliedChange;

    /**
     * A primitive boolean, like modifiedByOperator, monthly and unlockVehicle. When the JSON omits
     * the key it stays false.
     */
    @Expose
    @SerializedName("autoRenewal")
    boolean autoRenewal;

    @Expose
    @SerializedName("campaignId")
    String campaignId;

    @Expose
    @SerializedName("description")
    String description;

    /**
     * discount, price and newPrice are Doubles, so amounts are binary floating point and null
     * means no value was given.
     */
    @Expose
    @SerializedName("discount")
    Double discount;

    @Expose
    @SerializedName("duration")
    Integer duration;

    /**
     * effectiveModifiedDate and expirationDate are plain strings copied from the JSON; nothing
     * here parses or checks their format.
     */
    @Expose
    @SerializedName("effectiveModifiedDate")
    String effectiveModifiedDate;

    @Expose
    @SerializedName("expirationDate")
    String expirationDate;

    @Expose
    @SerializedName("minutesPurchased")
    Integer minutesPurchased;

    @Expose
    @SerializedName("minutesRefunded")
    Integer minutesRefunded;

    @Expose
    @SerializedName("modifiedByOperator")
    boolean modifiedByOperator;

    @Expose
    @SerializedName("monthly")
    boolean monthly;

    @Expose
    @SerializedName("newCampaignId")
    String newCampaignId;

    /**
     * Bound to the JSON key newDescription, while the accessors follow the field's own spelling:
     * getNewDescritpion and setNewDescritpion.
     */
    @Expose
    @SerializedName("newDescription")
    String newDescritpion;

    @Expose
    @SerializedName("newMinutesPurchased")
    Integer newMinutesPurchased;

    @Expose
    @SerializedName("newPrice")
    Double newPrice;

    @Expose
    @SerializedName("price")
    Double price;

    @Expose
    @SerializedName("remainingMinutes")
    Integer remainingMinutes;

    @Expose
    @SerializedName("status")
    String status;

    @Expose
    @SerializedName("subStatus")
    String subStatus;

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("unlockVehicle")
    boolean unlockVehicle;

    @Expose
    @SerializedName("vehicleType")
    List<String> vehicleType;

    @Expose
    @SerializedName("subscriptionId")
    Integer subscriptionId;

    /**
     * Seeds only subscriptionId and leaves campaignId null; the other constructor does the
     * opposite. With no no-argument constructor, Gson allocates instances without running either
     * constructor when it builds this class from JSON.
     */
    public SubscriptionData(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Both constructors take one reference argument, so new SubscriptionData(null) is ambiguous
     * and does not compile. A cast such as (String) null selects this constructor.
     */
    public SubscriptionData(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getAppliedChange() {
        return appliedChange;
    }

    /**
     * Boxes the primitive field, so the result is Boolean.TRUE or Boolean.FALSE and never null.
     */
    public Boolean getAutoRenewal() {
        return autoRenewal;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getDescription() {
        return description;
    }

    public Double getDiscount() {
        return discount;
    }

    /**
     * duration, type and vehicleType have getters but no setters. Apart from deserialization, they
     * can be changed only by code in this package writing the fields directly.
     */
    public Integer getDuration() {
        return duration;
    }

    public String getEffectiveModifiedDate() {
        return effectiveModifiedDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Integer getMinutesPurchased() {
        return minutesPurchased;
    }

    public Integer getMinutesRefunded() {
        return minutesRefunded;
    }

    /**
     * getMonthly and isMonthly read the same field and always return the same value.
     */
    public Boolean getMonthly() {
        return monthly;
    }

    public String getNewCampaignId() {
        return newCampaignId;
    }

    public String getNewDescritpion() {
        return newDescritpion;
    }

    public Integer getNewMinutesPurchased() {
        return newMinutesPurchased;
    }

    public Double getNewPrice() {
        return newPrice;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getRemainingMinutes() {
        return remainingMinutes;
    }

    public String getStatus() {
        return status;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this record. It is
     * null when the JSON lacked the key.
     */
    public List<String> getVehicleType() {
        return vehicleType;
    }

    public boolean isModifiedByOperator() {
        return modifiedByOperator;
    }

    public Boolean isMonthly() {
        return monthly;
    }

    public boolean isUnlockVehicle() {
        return unlockVehicle;
    }

    public void setAppliedChange(String appliedChange) {
        this.appliedChange = appliedChange;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException;
     * the same holds for setMonthly(Boolean).
     */
    public void setAutoRenewal(Boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setEffectiveModifiedDate(String effectiveModifiedDate) {
        this.effectiveModifiedDate = effectiveModifiedDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setMinutesPurchased(Integer minutesPurchased) {
        this.minutesPurchased = minutesPurchased;
    }

    public void setMinutesRefunded(Integer minutesRefunded) {
        this.minutesRefunded = minutesRefunded;
    }

    public void setModifiedByOperator(boolean modifiedByOperator) {
        this.modifiedByOperator = modifiedByOperator;
    }

    /**
     * Overloaded with setMonthly(boolean). setMonthly(true) binds to the primitive version, while
     * setMonthly(Boolean.TRUE) or setMonthly(null) binds here, and the null call then throws on
     * unboxing.
     */
    public void setMonthly(Boolean monthly) {
        this.monthly = monthly;
    }

    public void setNewCampaignId(String newCampaignId) {
        this.newCampaignId = newCampaignId;
    }

    public void setNewDescritpion(String newDescritpion) {
        this.newDescritpion = newDescritpion;
    }

    public void setNewMinutesPurchased(Integer newMinutesPurchased) {
        this.newMinutesPurchased = newMinutesPurchased;
    }

    public void setNewPrice(Double newPrice) {
        this.newPrice = newPrice;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRemainingMinutes(Integer remainingMinutes) {
        this.remainingMinutes = remainingMinutes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setUnlockVehicle(boolean unlockVehicle) {
        this.unlockVehicle = unlockVehicle;
    }

    public void setMonthly(boolean monthly) {
        this.monthly = monthly;
    }
}
