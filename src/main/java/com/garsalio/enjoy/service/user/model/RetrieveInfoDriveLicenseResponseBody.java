/*
 * Response body giving an expiry as separate date and hour strings, and nothing here parses or
 * combines them.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RetrieveInfoDriveLicenseResponseBody extends GenericResponseBody implements Serializable {
    @Expose
    private String dateExpired;
    @Expose
    private String hourExpired;

    /**
     * The accessor says Data while the field, and so the JSON key, is dateExpired. Renaming the
     * field would change the key.
     */
    public String getDataExpired() {
        return dateExpired;
    }

    public String getHourExpired() {
        return hourExpired;
    }

    public void setDataExpired(String dateExpired) {
        this.dateExpired = dateExpired;
    }

    public void setHourExpired(String hourExpired) {
        this.hourExpired = hourExpired;
    }
}
