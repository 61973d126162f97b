/*
 * Holds one subscription tariff offer parsed from JSON, with campaign, pricing, minute and
 * duration figures, the vehicle types it covers and three flags, all read through getters and none
 * set through setters. Identity rests on campaignId alone: equals and hashCode both use only that
 * field, so hash-based collections treat two offers with the same campaign as one, whatever their
 * prices.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SubscriptionTariffData implements Serializable {
    /**
     * Sole key for equality and hashing; two instances whose campaignId is null are equal to each
     * other, because Objects.equals treats two nulls as equal.
     */
    @Expose
    @SerializedName("campaignId")
    String campaignId;

    @Expose
    @SerializedName("minutes")
    Integer minutes;

    @Expose
    @SerializedName("capPrice")
    Double capPrice;

    @Expose
    @SerializedName("type")
    String type;

    /**
     * A list, so one tariff can name several vehicle types; it stays null when the JSON omits the
     * key.
     */
    @Expose
    @SerializedName("vehicleType")
    List<String> vehicleType;

    @Expose
    @SerializedName("duration")
    Integer duration;

    @Expose
    @SerializedName("price")
    Double price;

    @Expose
    @SerializedName("discount")
    Double discount;

    @Expose
    @SerializedName("description")
    String description;

    /**
     * The three primitive flags read false when their keys are absent from the JSON.
     */
    @Expose
    @SerializedName("autoRenewal")
    boolean autoRenewal;

    @Expose
    @SerializedName("monthly")
    boolean monthly;

    @Expose
    @SerializedName("unlockVehicle")
    boolean unlockVehicle;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // instance even with the same campaignId.
        if (obj == null || getClass() != obj.getClass()) return false;
        SubscriptionTariffData that = (SubscriptionTariffData) obj;
        return Objects.equals(campaignId, that.campaignId);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Double getCapPrice() {
        return capPrice;
    }

    public String getDescription() {
        return description;
    }

    public Double getDiscount() {
        return discount;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public Double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public List<String> getVehicleType() {
        return vehicleType;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects always land in the
        // same hash bucket.
        return Objects.hash(campaignId);
    }

    public boolean isAutoRenewal() {
        return autoRenewal;
    }

    public boolean isMonthly() {
        return monthly;
    }

    public boolean isUnlockVehicle() {
        return unlockVehicle;
    }

}
