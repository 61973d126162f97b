/*
 * Response body for subscription calls, carrying the server's date-time string, a URL string and
 * the list of subscriptions.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionResponseBody extends GenericResponseBody implements Serializable {

    /**
     * Read from the key systemDateTime and kept as an unparsed String.
     */
    @Expose
    @SerializedName("systemDateTime")
    private String sysDate;

    @Expose
    @SerializedName("urlResponse")
    private String urlResponse;

    /**
     * Starts as an empty list, so with no subscriptionList key the getter returns an empty list;
     * an explicit JSON null sets it to null.
     */
    @Expose
    @SerializedName("subscriptionList")
    private List<SubscriptionData> subscriptionList = new ArrayList<>();

    public List<SubscriptionData> getSubscriptionList() {
        return this.subscriptionList;
    }

    public String getSysDate() {
        return this.sysDate;
    }

    public String getUrlResponse() {
        return this.urlResponse;
    }
}
