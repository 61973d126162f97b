/*
 * Response listing the user's rentals as RentalData entries under the JSON key rentals; it has a
 * getter only, so the list is filled by parsing and is null when the key is absent.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserRentalsResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("rentals")
    private List<RentalData> rentalDataList;

    public List<RentalData> getRentalDataList() {
        return rentalDataList;
    }

}
