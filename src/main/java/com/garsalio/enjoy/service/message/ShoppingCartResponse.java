/*
 * Binds the wrapper to a shopping-cart body taken from the user model package.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.ShoppingCartResponseBody;

public class ShoppingCartResponse extends ResponseBodyWrapper<ShoppingCartResponseBody> {

}
