/*
 * Response payload carrying a list of SystemProvinceData entries, which Gson maps under the field
 * name systemProvinceData.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrieveParkingResponseBody extends GenericResponseBody implements Serializable {
    @Expose
    private List<SystemProvinceData> systemProvinceData = new ArrayList<>();

    public List<SystemProvinceData> getSystemProvinceData() {
        return systemProvinceData;
    }

    public void setSystemProvinceData(List<SystemProvinceData> systemProvinceData) {
        this.systemProvinceData = systemProvinceData;
    }
}
