/*
 * Binds the generic response wrapper to the empty FrontEndRentalNotificationServiceResponseBody
 * defined alongside it.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;

public class FrontEndRentalNotificationServiceResponse extends ResponseBodyWrapper<FrontEndRentalNotificationServiceResponseBody>{
	

}
