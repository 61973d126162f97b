/*
 * Response type whose body is a UserRentalsResponseBody; it adds no members of its own.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.UserRentalsResponseBody;

public class UserRentalsServiceResponse extends ResponseBodyWrapper<UserRentalsResponseBody> {
}
