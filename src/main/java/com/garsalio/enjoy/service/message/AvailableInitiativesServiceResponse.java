/*
 * Response envelope: the inherited wrapper is parsed with an AvailableInitiativesResponseBody
 * inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.AvailableInitiativesResponseBody;

public class AvailableInitiativesServiceResponse extends ResponseBodyWrapper<AvailableInitiativesResponseBody> {
}
