/*
 * Deserialization target for service replies: "return" maps to the typed payload and "fault" to a
 * Fault holding a code and messages. NetworkRequest nests a reply that lacks "return" under that
 * key, so payload is filled for either reply shape. statusFlag has no SerializedName and so maps
 * to a JSON member of the same name.
 */
package com.garsalio.enjoy.service;

import com.google.gson.annotations.SerializedName;

public class ResponseBodyWrapper<T extends GenericResponseBody> {
    @SerializedName("fault")
    private Fault fault;

    @SerializedName("return")
    private T payload;

    private boolean statusFlag;

    public Fault getFault() {
        return fault;
    }

    public T getPayload() {
        return payload;
    }

    public boolean isStatusFlag() {
        return statusFlag;
    }

    public void setFault(Fault fault) {
        this.fault = fault;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setStatusFlag(boolean statusFlag) {
        this.statusFlag = statusFlag;
    }

    public class Fault {
        private String code;
        private String localizedMessage;
        private String message;

        public String getCode() {
            return code;
        }

        public String getLocalizedMessage() {
            return localizedMessage;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLocalizedMessage(String localizedMessage) {
            this.localizedMessage = localizedMessage;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
