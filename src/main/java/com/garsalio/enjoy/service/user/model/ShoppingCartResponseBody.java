/*
 * Response body exposing a single ShoppingCartInfo under the key shoppingCartInfo, read-only
 * because it has no setter.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingCartResponseBody extends GenericResponseBody implements Serializable {

    /**
     * This is null when the response lacks the shoppingCartInfo key.
     */
    @SerializedName("shoppingCartInfo")
    @Expose
    ShoppingCartInfo shoppingCartInfo;

    public ShoppingCartInfo getShoppingCartInfo() {
        return shoppingCartInfo;
    }
}
