/*
 * Checked exception that carries a message and an error payload; the payload is also passed to the
 * superclass, so getMessage returns the payload, while mMessage is written only by the constructor
 * and setMessage.
 */
package com.garsalio.enjoy.service;

public class ServiceRequestException extends Exception {

    String mMessage;
    String mErrorPayload;

    public ServiceRequestException(String message, String errorPayload) {
        super(errorPayload);
        mMessage = message;
        mErrorPayload = errorPayload;
    }

    public String getErrorPayload() {
        return mErrorPayload;
    }
    
    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public void setErrorPayload(String errorPayload) {
        mErrorPayload = errorPayload;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
