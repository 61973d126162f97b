/*
 * Binds ResponseBodyWrapper to RetrieveParkingResponseBody, the body type shared with the
 * station-based parking reply.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveParkingResponseBody;

public class RetrieveParkingServiceResponse extends ResponseBodyWrapper<RetrieveParkingResponseBody> {
}
