/*
 * Reply body for the rental-promo call: Gson fills the list from the rentalPromoStatus key, and
 * callers read it through the getter.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.garsalio.enjoy.service.user.model.RentalPromoStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RentalPromoResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("rentalPromoStatus")
    ArrayList<RentalPromoStatus> rentalPromoStatusList;

    /**
     * Returns the stored list itself, so changes made by the caller alter this body.
     */
    public ArrayList<RentalPromoStatus> getRentalPromoStatusList() {
        return this.rentalPromoStatusList;
    }

}
