/*
 * Read-only popup message: the text to display, a priority kept as a String, and a flag read from
 * the JSON key popUpAtEndRental, which differs from its field name.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopUpData implements Serializable {
	
	@Expose
	@SerializedName("popUpAtEndRental")
	boolean popUpAtEndedRental;
	
	@Expose
	@SerializedName("priority")
	String priority;
	
	@Expose
	@SerializedName("textToDisplay")
	String textToDisplay;
	
	public PopUpData() {
	}

	public boolean getPopUpAtEndedRental () {
		return popUpAtEndedRental;
	}

	public String getPriority () {
		return priority;
	}

	public String getTextToDisplay () {
		return textToDisplay;
	}
}
