/*
 * Response payload for a tariff plan lookup, exposing the returned PackageItem entries under the
 * JSON key packageList alongside the shared response fields; the list is null when the key is
 * absent.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TariffPlanResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("packageList")
    private List<PackageItem> packageList;

    public List<PackageItem> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageItem> packageList) {
        this.packageList = packageList;
    }
}
