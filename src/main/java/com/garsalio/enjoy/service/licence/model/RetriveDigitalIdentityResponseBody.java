/*
 * Response body that extends the generic response with one driving licence data object. Its
 * @Expose annotation only matters when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RetriveDigitalIdentityResponseBody extends GenericResponseBody implements
        Serializable {

    @Expose
    private RetrivedDrivingLicenceData drivingLicenceData;

    public RetrivedDrivingLicenceData getDrivingLicenceData() {
        return drivingLicenceData;
    }

    public void setDrivingLicenceData(RetrivedDrivingLicenceData drivingLicenceData) {
        this.drivingLicenceData = drivingLicenceData;
    }
}
