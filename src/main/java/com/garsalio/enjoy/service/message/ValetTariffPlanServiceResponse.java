/*
 * Response type whose body is a ValetTariffPlanResponseBody; it adds no members of its own.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.ValetTariffPlanResponseBody;

public class ValetTariffPlanServiceResponse extends ResponseBodyWrapper<ValetTariffPlanResponseBody> {
}
