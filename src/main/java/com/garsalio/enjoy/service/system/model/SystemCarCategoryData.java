/*
 * Pairs a car category id with its name, mapped by Gson to the keys carCategoryID and
 * carCategoryName; the id stays 0 when Gson finds no value for it.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemCarCategoryData implements Serializable {
    @Expose
    @SerializedName("carCategoryID")
    private int carCategoryID;
    @Expose
    @SerializedName("carCategoryName")
    private String carCategoryName;

    public int getCarCategoryID() {
        return carCategoryID;
    }

    public String getCarCategoryName() {
        return carCategoryName;
    }

    public void setCarCategoryID(int carCategoryID) {
        this.carCategoryID = carCategoryID;
    }

    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }
}
