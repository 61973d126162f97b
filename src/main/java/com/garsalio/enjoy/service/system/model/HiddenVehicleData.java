/*
 * One city ID paired with a list of car category IDs, read under the field names. cityid is a
 * primitive int, so it is 0 when absent.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HiddenVehicleData implements Serializable {

	@Expose
	public int cityid;
	
	@Expose
	public List<Integer> carCategoryID;
	
	public List<Integer> getCarCategoryID() {
		return carCategoryID;
	}
	
	public int getCityid() {
		return cityid;
	}
	
	public void setCarCategoryID(List<Integer> carCategoryID) {
		this.carCategoryID = carCategoryID;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
}
