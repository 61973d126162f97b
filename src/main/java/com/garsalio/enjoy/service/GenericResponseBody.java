package com.garsalio.enjoy.service;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Base of every response body: the status code NetworkRequest checks ("...200" on success, else
 * the error code handed to the listener) and the server's message for it.
 */
public class GenericResponseBody implements Serializable {
    @Expose
    private String statusCode;

    @Expose
    private String statusMessage;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
