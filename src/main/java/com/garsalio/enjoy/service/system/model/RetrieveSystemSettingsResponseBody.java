/*
 * Response payload wrapping one SystemSettingsData object under its field name. The object stays
 * null until Gson or the setter fills it.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RetrieveSystemSettingsResponseBody extends GenericResponseBody implements Serializable {
    @Expose
    private SystemSettingsData systemSettingsData;

    public SystemSettingsData getSystemSettingsData() {
        return systemSettingsData;
    }

    public void setSystemSettingsData(SystemSettingsData systemSettingsData) {
        this.systemSettingsData = systemSettingsData;
    }
}
