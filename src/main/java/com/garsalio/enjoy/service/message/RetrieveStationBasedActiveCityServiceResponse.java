/*
 * Reads the station-based reply into RetrieveActiveCityResponseBody, the same body type as the
 * non-station active-city reply.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveActiveCityResponseBody;

public class RetrieveStationBasedActiveCityServiceResponse extends ResponseBodyWrapper<RetrieveActiveCityResponseBody> {
}
