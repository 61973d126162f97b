/*
 * Adds no fields to GenericResponseBody and only gives the notification reply its own type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericResponseBody;

public class FrontEndRentalNotificationServiceResponseBody extends GenericResponseBody{

}
