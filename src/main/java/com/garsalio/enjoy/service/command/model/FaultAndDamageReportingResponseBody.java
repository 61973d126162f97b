/*
 * Serializable response body that returns fault-and-damage entries and photo bundles, together
 * with a photoDelay integer and a step string, on top of GenericResponseBody.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaultAndDamageReportingResponseBody extends GenericResponseBody
		implements Serializable {
	@SerializedName("faultAndDamage")
	@Expose
	private List<FaultAndDamageData> faultAndDamage;
	@SerializedName("photoBundle")
	@Expose
	private List<PhotoBundleData> photoBundle;
	/**
	 * Primitive int, so a response without "photoDelay" leaves it at 0.
	 */
	@SerializedName("photoDelay")
	@Expose
	private int photoDelay;
	/**
	 * Null when the response omits "step".
	 */
	@SerializedName("step")
	@Expose
	private String step;

	public List<FaultAndDamageData> getFaultAndDamage() {
		return faultAndDamage;
	}

	public List<PhotoBundleData> getPhotoBundle() {
		return photoBundle;
	}

	public int getPhotoDelay() {
		return photoDelay;
	}

	public String getStep() {
		return step;
	}

	public void setFaultAndDamage(List<FaultAndDamageData> faultAndDamage) {
		this.faultAndDamage = faultAndDamage;
	}

	public void setPhotoBundle(List<PhotoBundleData> photoBundle) {
		this.photoBundle = photoBundle;
	}

	public void setPhotoDelay(int photoDelay) {
		this.photoDelay = photoDelay;
	}

	public void setStep(String step) {
		this.step = step;
	}

}
