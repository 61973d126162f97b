/*
 * Heatmap response holding the "heatmaps" value as one string and a list of Temperature entries
 * under the "temperature" key.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RetrieveHeatmapsResponseBody extends GenericResponseBody implements Serializable {
    
    @Expose
	@SerializedName("heatmaps")
	private String heatmaps;

	/**
	 * The JSON key is singular ("temperature") while the field is the plural temperatures; this
	 * list stays null when the key is missing.
	 */
	@Expose
	@SerializedName("temperature")
	private List<Temperature> temperatures;

	public RetrieveHeatmapsResponseBody() {
		//empty con
	}
	
	public String getHeatmaps() {
		return heatmaps;
	}

	public List<Temperature> getTemperatures() {
		return temperatures;
	}

	public void setHeatmaps(String heatmaps) {
		this.heatmaps = heatmaps;
	}

	public void setTemperatures(List<Temperature> temperatures) {
		this.temperatures = temperatures;
	}

    
}
