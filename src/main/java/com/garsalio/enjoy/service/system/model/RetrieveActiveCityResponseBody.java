/*
 * Response listing the active cities, read from the "systemActiveCityDatas" key into
 * SystemActiveCityData entries.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrieveActiveCityResponseBody extends GenericResponseBody implements Serializable {
    
	/**
	 * Starts as an empty list, so the getter returns a non-null list when the key is absent. It
	 * becomes null only if the JSON sends an explicit null or the setter receives null.
	 */
	@Expose
    @SerializedName("systemActiveCityDatas")
    private List<SystemActiveCityData> systemActiveCityDataList = new ArrayList<SystemActiveCityData>();
	
    public RetrieveActiveCityResponseBody() {
        //empty
    }
    
    public List<SystemActiveCityData> getSystemActiveCityDataList() {
		return systemActiveCityDataList;
	}

	public void setSystemActiveCityDataList(List<SystemActiveCityData> systemActiveCityDataList) {
		this.systemActiveCityDataList = systemActiveCityDataList;
	}
}
