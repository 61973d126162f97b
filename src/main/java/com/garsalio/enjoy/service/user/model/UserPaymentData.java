/*
 * Carries a payment request type and two URLs, url and urlBack, as Gson-exposed fields with plain
 * accessors. Unlike most models in this package, it does not implement Serializable.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

public class UserPaymentData {

    @Expose
    private Integer requestType;

    @Expose
    private String url;

    @Expose
    private String urlBack;

    public UserPaymentData() {
    }

    public Integer getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlBack() {
        return urlBack;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }
}
