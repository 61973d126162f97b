/*
 * Carries the free and paid reservation times read through Gson. Both are boxed Integers and stay
 * null when the JSON leaves them out, since the constructor sets no defaults.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemReservationSettingsData implements Serializable {

    @Expose
    @SerializedName("freeReserveTime")
    private Integer freeReserveTime;

    @Expose
    @SerializedName("paidReserveTime")
    private Integer paidReserveTime;

    public SystemReservationSettingsData() {
    }

    public Integer getFreeReserveTime() {
        return this.freeReserveTime;
    }

    public Integer getPaidReserveTime() {
        return this.paidReserveTime;
    }

    public void setFreeReserveTime(Integer freeReserveTime) {
        this.freeReserveTime = freeReserveTime;
    }

    public void setPaidReserveTime(Integer paidReserveTime) {
        this.paidReserveTime = paidReserveTime;
    }

}
