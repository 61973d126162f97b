/*
 * Response wrapper, not derived from GenericResponseBody, that Gson fills with a single Ztlapp
 * object from the JSON key ztlapp; it offers only a getter.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.user.model.Ztlapp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveZtlParkingTariffResponse implements Serializable {
    @Expose
    @SerializedName("ztlapp")
    private Ztlapp ztlapp;

    public Ztlapp getZtlapp() {
        return ztlapp;
    }
}
