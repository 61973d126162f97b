/*
 * Concrete response type that fixes the wrapper's type argument to the subscription-tariff-plan
 * body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.SubscriptionTariffPlanResponseBody;

public class SubscriptionTariffPlanServiceResponse extends
    ResponseBodyWrapper<SubscriptionTariffPlanResponseBody> {

}
