/*
 * Car-model entry for a re-filtered list that adds sub-model names to the parent's name, count and
 * dynamic data. Equality and hashing use only the model name, so entries with the same name but
 * different sub-models or counts are equal, and a HashSet keeps only one per name. The getter and
 * setter overrides just call the parent's versions.
 */
package com.garsalio.enjoy.model;

import com.garsalio.enjoy.service.system.model.SystemCarDynData;
import com.garsalio.enjoy.service.system.model.SystemCarModelData;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SystemCarModelDataReFilter extends SystemCarModelData implements Serializable {

    private List<String> subModelName;

    /**
     * Name and count go through the overridable setters, while the sub-model list is stored as
     * given.
     */
    public SystemCarModelDataReFilter(String modelName, List<String> subModel,int count) {
        this.setModelName(modelName);
        this.subModelName = subModel;
        this.setCount(count);
    }

    public List<String> getSubModelName() {
        return subModelName;
    }

    public void setSubModelName(List<String> subModelName) {
        this.subModelName = subModelName;
    }

    @Override
    public List<SystemCarDynData> getCarDynData() {
        return super.getCarDynData();
    }

    @Override
    public void setCarDynData(List<SystemCarDynData> carDynData) {
        super.setCarDynData(carDynData);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void setCount(int count) {
        super.setCount(count);
    }

    @Override
    public String getModelName() {
        return super.getModelName();
    }

    @Override
    public void setModelName(String modelName) {
        super.setModelName(modelName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SystemCarModelDataReFilter))
            return false;

        SystemCarModelDataReFilter p = (SystemCarModelDataReFilter) obj;
        // Objects.equals also counts two null names as equal.
        return Objects.equals(this.getModelName(), p.getModelName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getModelName());
    }
}
