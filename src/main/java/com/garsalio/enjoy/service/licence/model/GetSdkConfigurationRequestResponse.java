/*
 * Typed wrapper that fixes ResponseBodyWrapper's body type to GetSdkConfigurationResponse and
 * declares no state of its own.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.ResponseBodyWrapper;

/**
 * Wrapper for faro response body
 */
public class GetSdkConfigurationRequestResponse
		extends ResponseBodyWrapper<GetSdkConfigurationResponse> {

	public GetSdkConfigurationRequestResponse() {
	}
}
