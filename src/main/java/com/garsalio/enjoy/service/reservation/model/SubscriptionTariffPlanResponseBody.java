/*
 * Response payload carrying the list of subscription tariffs returned by the service, alongside
 * the shared response fields from GenericResponseBody.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionTariffPlanResponseBody extends GenericResponseBody implements Serializable {

    /**
     * The JSON key is subscriptionTariffList while the Java accessors call it packageList, so
     * renaming either side breaks parsing.
     */
    @Expose
    @SerializedName("subscriptionTariffList")
    private List<SubscriptionTariffData> packageList;

    public List<SubscriptionTariffData> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<SubscriptionTariffData> packageList) {
        this.packageList = packageList;
    }
}
