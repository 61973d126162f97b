/*
 * Holds a single residual credit amount as a primitive double that starts at 0.0 and has no Gson
 * annotations.
 */
package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;

public class CreditData implements Serializable {

	private double residual;

	public double getResidual() {
		return residual;
	}

	public void setResidual(double residual) {
		this.residual = residual;
	}
}
