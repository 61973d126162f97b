/*
 * Binds the generic response wrapper to the subscription body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.SubscriptionResponseBody;

public class SubscriptionServiceResponse extends ResponseBodyWrapper<SubscriptionResponseBody> {

}
