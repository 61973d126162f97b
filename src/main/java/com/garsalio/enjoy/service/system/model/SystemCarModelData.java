/*
 * Describes a car model by name, a count and its SystemCarDynData entries. SystemActiveCityData
 * sums these counts and looks models up by name. The fields carry @SerializedName but no @Expose.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SystemCarModelData implements Serializable, Comparable<SystemCarModelData> {
    @SerializedName("carDynData")
    private List<SystemCarDynData> carDynData;
    @SerializedName("count")
    private int count;
    @SerializedName("modelName")
    private String modelName;

    public List<SystemCarDynData> getCarDynData() {
        return carDynData;
    }

    public int getCount() {
        return count;
    }

    public String getModelName() {
        return modelName;
    }

    public void setCarDynData(List<SystemCarDynData> carDynData) {
        this.carDynData = carDynData;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public int compareTo(SystemCarModelData o) {
        // Orders models by ascending count, so sorting puts the lowest count first; e.g. counts 2
        // and 7 give -5, placing the first model before the second.
        return getCount() - o.getCount();
    }
}
