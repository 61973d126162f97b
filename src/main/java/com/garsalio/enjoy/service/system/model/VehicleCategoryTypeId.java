/*
 * Holds two integer category type IDs, one for cars and one for scooters, read through Gson. The
 * fields are public and also reachable through getters and setters, and they stay 0 when absent.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VehicleCategoryTypeId implements Serializable {

    @Expose
    public int auto;
    @Expose
    public int scooter;

    public VehicleCategoryTypeId() {
    }

    public int getAuto() {
        return this.auto;
    }

    public int getScooter() {
        return this.scooter;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setScooter(int scooter) {
        this.scooter = scooter;
    }

}
