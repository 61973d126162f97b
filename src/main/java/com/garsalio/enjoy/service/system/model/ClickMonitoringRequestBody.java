/*
 * Request payload for click monitoring that carries a promo ID and a click name. Both fields are
 * write-only and are sent under their field names.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ClickMonitoringRequestBody extends GenericRequestBody implements Serializable {

	@Expose
	private String promoId;
	@Expose
	private String clickName;

	public void setClickName(String clickName) {
		this.clickName = clickName;
	}

	public void setPromoId(String promoId) {
		this.promoId = promoId;
	}
}
