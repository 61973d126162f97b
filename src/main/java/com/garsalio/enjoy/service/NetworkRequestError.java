/*
 * Volley error carrying a service status code and, when NetworkRequest parsed the reply, its
 * ResponseBodyWrapper; codes such as "SER-ERR-500" come with a null payload. tokenExpiryReported
 * marks an error whose TokenExpiredListener callback already ran, so NetworkRequestListener skips
 * it.
 */
package com.garsalio.enjoy.service;

import com.android.volley.VolleyError;

public class NetworkRequestError extends VolleyError {
    private String errorCode;
    private ResponseBodyWrapper<?> errorResponsePayload;
    private boolean tokenExpiryReported;

    public NetworkRequestError(String errorCode, ResponseBodyWrapper<?> errorResponsePayload) {
        this.errorCode = errorCode;
        this.errorResponsePayload = errorResponsePayload;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ResponseBodyWrapper<?> getErrorResponsePayload() {
        return errorResponsePayload;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorResponsePayload(ResponseBodyWrapper<?> errorResponsePayload) {
        this.errorResponsePayload = errorResponsePayload;
    }

    public boolean isTokenExpiryReported() {
        return tokenExpiryReported;
    }

    public void setTokenExpiryReported(boolean tokenExpiryReported) {
        this.tokenExpiryReported = tokenExpiryReported;
    }
}
