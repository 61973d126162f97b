package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;

/**
 * Body of the UserRentals request: only the common fields of GenericRequestBody.
 */
public class UserRentalsRequestBody extends GenericRequestBody {
}
