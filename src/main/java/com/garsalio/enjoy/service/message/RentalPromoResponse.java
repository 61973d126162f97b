/*
 * Binds ResponseBodyWrapper to RentalPromoResponseBody for the rental-promo reply.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;

public class RentalPromoResponse extends ResponseBodyWrapper<RentalPromoResponseBody> {
}
