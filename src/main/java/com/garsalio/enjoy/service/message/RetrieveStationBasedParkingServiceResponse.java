/*
 * Binds ResponseBodyWrapper to RetrieveParkingResponseBody, the same body type as the non-station
 * parking reply.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveParkingResponseBody;

public class RetrieveStationBasedParkingServiceResponse extends ResponseBodyWrapper<RetrieveParkingResponseBody> {
}
