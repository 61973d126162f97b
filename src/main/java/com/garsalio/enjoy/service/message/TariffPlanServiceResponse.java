/*
 * Binds the wrapper to the tariff-plan response body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.TariffPlanResponseBody;

public class TariffPlanServiceResponse extends ResponseBodyWrapper<TariffPlanResponseBody> {

}
