/*
 * Request body naming a send source and a send type, both plain strings exposed to Gson.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SendUserMessageRequestBody  extends GenericRequestBody implements Serializable {

    /**
     * Free-form strings, with no allowed values checked in this class.
     */
    @Expose
    private String requestSendSource;
    @Expose
    private String requestSendType;

    public String getRequestSendSource() {
        return requestSendSource;
    }

    public String getRequestSendType() {
        return requestSendType;
    }

    public void setRequestSendSource(String requestSendSource) {
        this.requestSendSource = requestSendSource;
    }

    public void setRequestSendType(String requestSendType) {
        this.requestSendType = requestSendType;
    }
}
