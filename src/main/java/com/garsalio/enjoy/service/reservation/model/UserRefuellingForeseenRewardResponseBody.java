/*
 * Response to the refuelling reward query: three integer reward amounts, a blacklist flag, a flag
 * for reaching the refuelling limit and an integer fuel level, beside the shared response fields.
 * Every field is a primitive, so a key missing from the JSON reads back as 0 or false rather than
 * null, and callers cannot tell an absent value from a real zero.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRefuellingForeseenRewardResponseBody extends GenericResponseBody implements Serializable {

    /**
     * rewardAmount, rewardAmountHV and rewardAmountGG come from separate JSON keys and are read
     * independently; none is computed from the others here.
     */
    @Expose
    @SerializedName("rewardAmount")
    private int rewardAmount;

    @Expose
    @SerializedName("rewardAmountHV")
    private int rewardAmountHV;

    @Expose
    @SerializedName("rewardAmountGG")
    private int rewardAmountGG;

    @Expose
    @SerializedName("blacklist")
    private boolean blacklist;

    @Expose
    @SerializedName("refuellingLimitReached")
    private boolean refuellingLimitReached;

    /**
     * The fuel level as delivered by the service; this class applies no range check to it.
     */
    @Expose
    @SerializedName("fuelLevel")
    private int fuelLevel;


    public int getFuelLevel() {
        return fuelLevel;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardAmountGG() {
        return rewardAmountGG;
    }

    public int getRewardAmountHV() {
        return rewardAmountHV;
    }

    public boolean isBlacklist() {
        return blacklist;
    }

    public boolean isRefuellingLimitReached() {
        return refuellingLimitReached;
    }

    public void setBlacklist(boolean blacklist) {
        this.blacklist = blacklist;
    }

    public void setFuelLevel(int fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public void setRefuellingLimitReached(boolean refuellingLimitReached) {
        this.refuellingLimitReached = refuellingLimitReached;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAmountGG(int rewardAmountGG) {
        this.rewardAmountGG = rewardAmountGG;
    }

    public void setRewardAmountHV(int rewardAmountHV) {
        this.rewardAmountHV = rewardAmountHV;
    }


}
