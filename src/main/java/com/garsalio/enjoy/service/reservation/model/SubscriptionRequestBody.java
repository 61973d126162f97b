/*
 * Request body for a subscription operation: an operation string, one SubscriptionData record and
 * two front-end URLs, all set by the caller before serialization.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionRequestBody extends GenericRequestBody implements Serializable {

    /**
     * Has setters but no getters. The values leave this object when Gson reads the fields by
     * reflection, and code in this package can also read the package-private fields directly.
     */
    @Expose
    @SerializedName("operation")
    String operation;

    @Expose
    @SerializedName("subscriptionData")
    SubscriptionData subscriptionData;

    @Expose
    @SerializedName("urlBackFe")
    private String urlBackFe;

    @Expose
    @SerializedName("urlFe")
    private String urlFe;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setSubscriptionData(SubscriptionData subscriptionData) {
        this.subscriptionData = subscriptionData;
    }

    public void setUrlBackFe(String urlBackFe) {
        this.urlBackFe = urlBackFe;
    }

    public void setUrlFe(String urlFe) {
        this.urlFe = urlFe;
    }
}
