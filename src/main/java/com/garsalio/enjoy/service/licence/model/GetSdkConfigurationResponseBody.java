/*
 * Serializable response body declaring a nation ID, step, last-step flag, UUID and bundle status
 * under matching JSON keys, with no accessors in this class.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper for faro response body
 */
public class GetSdkConfigurationResponseBody extends GenericResponseBody
		implements Serializable {

	@SerializedName("nationId")
	private String nationId;

	@SerializedName("step")
	private String step;

	/**
	 * Boxed Boolean, so a missing "lastStep" stays null rather than false.
	 */
	@SerializedName("lastStep")
	private Boolean lastStep;

	@SerializedName("uuid")
	private String uuid;

	@SerializedName("bundleStatus")
	private String bundleStatus;
}
