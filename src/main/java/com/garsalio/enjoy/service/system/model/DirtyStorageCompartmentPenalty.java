/*
 * Holds one penalty amount as a primitive int, which reads as 0 when the JSON omits it.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DirtyStorageCompartmentPenalty implements Serializable{

	@Expose
	public int amount;
	
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
