/*
 * Binds the generic response wrapper to RetriveDigitalIdentityResponseBody without adding members.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.ResponseBodyWrapper;

public class RetriveDigitalIdentityServiceResponse extends ResponseBodyWrapper<RetriveDigitalIdentityResponseBody>  {
}
