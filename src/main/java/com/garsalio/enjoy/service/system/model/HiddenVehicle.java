/*
 * Wraps the list of per-city hidden-vehicle entries read from the "hiddenvehicle" key.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HiddenVehicle implements Serializable {
	
	@Expose
	public List<HiddenVehicleData> hiddenvehicle;
	
	public List<HiddenVehicleData> getHiddenvehicle() {
		return hiddenvehicle;
	}

	/**
	 * The setter name differs from the field and getter; the JSON key stays "hiddenvehicle".
	 */
	public void setHiddenVehicleDataList(List<HiddenVehicleData> hiddenvehicle) {
		this.hiddenvehicle = hiddenvehicle;
	}
}
