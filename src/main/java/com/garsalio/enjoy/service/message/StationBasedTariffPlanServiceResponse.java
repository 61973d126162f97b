/*
 * Fixes the wrapper to the tariff-plan response body, the same type that TariffPlanServiceResponse
 * uses.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.TariffPlanResponseBody;

public class StationBasedTariffPlanServiceResponse extends ResponseBodyWrapper<TariffPlanResponseBody> {

}
