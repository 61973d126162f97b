/*
 * Carries a single flag named openEnistationPopup; it is a primitive boolean, so it reads as false
 * when absent from the JSON.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class EnistationPopup implements Serializable{

	@Expose
	public boolean openEnistationPopup;
	
	public boolean isOpenEnistationPopup() {
		return openEnistationPopup;
	}

	public void setOpenEnistationPopup(boolean openEnistationPopup) {
		this.openEnistationPopup = openEnistationPopup;
	}
}
