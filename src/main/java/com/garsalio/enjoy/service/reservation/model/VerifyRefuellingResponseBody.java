/*
 * Result of a refuelling verification, filled by Gson: the station's ID, name and address, two
 * lists of pump IDs, a refuel type and an enabled flag. Only refuelType gets special handling, and
 * it is read-only from outside deserialization.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VerifyRefuellingResponseBody extends GenericResponseBody implements Serializable {

    @Expose
	@SerializedName("idStation")
	private Integer idStation;
    
    @Expose
	@SerializedName("stationName")
	private String stationName;
    
    @Expose
	@SerializedName("stationAddress")
	private String stationAddress;
	
	@Expose
	@SerializedName("pumpIdsList")
	private List<Integer> pumpIdList;
	
	@Expose
	@SerializedName("pumpIdsHVavailable")
	private List<Integer> pumpIdsHVavailable;
	
	/**
	 * There is no setter for this field, so it is set only by deserialization; it may be null when
	 * the key is absent.
	 */
	@Expose
	@SerializedName("refuelType")
	private Integer refuelType;
	
	/**
	 * Primitive boolean, so a response without the "enabled" key reads as false.
	 */
	@Expose
	@SerializedName("enabled")
	private boolean enabled;
	
	public Integer getIdStation() {
		return idStation;
	}
	
	public List<Integer> getPumpIdList() {
		return pumpIdList;
	}
	
	public List<Integer> getPumpIdsHVavailable() {
		return pumpIdsHVavailable;
	}
	
	/**
	 * Turns a missing refuelType into 0, so callers always get a non-null Integer; for example, an
	 * absent key yields 0 and a key of 2 yields 2.
	 */
	public Integer getRefuelType() {
		return (refuelType != null) ? refuelType : 0;
	}
	
	public String getStationAddress() {
		return stationAddress;
	}

	public String getStationName() {
		return stationName;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setIdStation(Integer idStation) {
		this.idStation = idStation;
	}

	public void setPumpIdList(List<Integer> pumpIdList) {
		this.pumpIdList = pumpIdList;
	}

	public void setPumpIdsHVavailable(List<Integer> pumpIdsHVavailable) {
		this.pumpIdsHVavailable = pumpIdsHVavailable;
	}
	
	public void setStationAddress(String stationAddress) {
		this.stationAddress = stationAddress;
	}
	
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}


}
