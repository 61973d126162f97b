/*
 * Describes one car category type: its id, its name, an electrical flag and the categories it
 * contains. The fields are package-private, so other classes in this package can read and write
 * them directly as well as through the accessors.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SystemCarCategoryTypeData implements Serializable {
    @Expose
    @SerializedName("carCategoryTypeID")
    int carCategoryTypeID;
    @Expose
    @SerializedName("carCategoryTypeName")
    String carCategoryTypeName;
    /**
     * Gson reads the flag from the key isElectrical, while the accessors are named isElectrical()
     * and setElectrical().
     */
    @Expose
    @SerializedName("isElectrical")
    boolean isElectrical;
    /**
     * Stays null until Gson or the setter fills it, so getSystemCarCategoryData can return null.
     */
    @Expose
    List<SystemCarCategoryData> systemCarCategoryData;

    public int getCarCategoryTypeID() {
        return carCategoryTypeID;
    }

    public String getCarCategoryTypeName() {
        return carCategoryTypeName;
    }

    public List<SystemCarCategoryData> getSystemCarCategoryData() {
        return systemCarCategoryData;
    }

    public boolean isElectrical() {
        return isElectrical;
    }

    public void setCarCategoryTypeID(int carCategoryTypeID) {
        this.carCategoryTypeID = carCategoryTypeID;
    }

    public void setCarCategoryTypeName(String carCategoryTypeName) {
        this.carCategoryTypeName = carCategoryTypeName;
    }

    public void setElectrical(boolean electrical) {
        isElectrical = electrical;
    }

    public void setSystemCarCategoryData(List<SystemCarCategoryData> systemCarCategoryData) {
        this.systemCarCategoryData = systemCarCategoryData;
    }
}
