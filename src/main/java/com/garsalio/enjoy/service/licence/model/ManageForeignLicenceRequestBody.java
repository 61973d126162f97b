/*
 * Request body that extends the shared generic request body with a single foreign licence data
 * object, carried as a plain reference through its getter and setter.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class ManageForeignLicenceRequestBody extends GenericRequestBody implements
        Serializable {

    private ForeingLicenceData foreingLicenceData;

    public ForeingLicenceData getForeingLicenceData() {
        return foreingLicenceData;
    }

    public void setForeingLicenceData(ForeingLicenceData foreingLicenceData) {
        this.foreingLicenceData = foreingLicenceData;
    }
}
