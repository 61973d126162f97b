/*
 * Request for heatmaps, scoped by a root area ID that is sent under "rootAreaId"; the ID stays
 * null until it is set.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveHeatmapsRequestBody extends GenericRequestBody implements Serializable {

	@Expose
	@SerializedName("rootAreaId")
	private Integer rootAreaId;

	public RetrieveHeatmapsRequestBody() {
		// empty constructor
	}

	public Integer getRootAreaId() {
		return rootAreaId;
	}

	public void setRootAreaId(Integer rootAreaId) {
		this.rootAreaId = rootAreaId;
	}
}
