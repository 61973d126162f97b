/*
 * A Gson-mapped, serializable tutorial made of an ordered list of steps plus a step count and two
 * display flags, all read-only once parsed.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarValetTutorial implements Serializable {

	/**
	 * Parsed separately from the list, so nothing here keeps it equal to stepList's size; an
	 * absent key leaves 0.
	 */
	@Expose
	@SerializedName("ultimostep")
	int stepCount;

	@Expose
	@SerializedName("schede")
	List<CarValetStep> stepList;

	/**
	 * An absent key leaves this and skippable false.
	 */
	@Expose
	@SerializedName("nonmostrarepiu")
	boolean noShowAgain;

	@Expose
	@SerializedName("skippabile")
	boolean skippable;

	public int getStepCount() {
		return stepCount;
	}

	public List<CarValetStep> getStepList() {
		return stepList;
	}

	public boolean isNoShowAgain() {
		return noShowAgain;
	}

	public boolean isSkippable() {
		return skippable;
	}
}
