/*
 * Response envelope whose inherited wrapper is parsed with a CheckValetPickUpPointResponseBody
 * inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CheckValetPickUpPointResponseBody;

public class CheckValetPickUpPointServiceResponse extends ResponseBodyWrapper<CheckValetPickUpPointResponseBody> {
}
