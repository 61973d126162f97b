/*
 * Holds one message text tagged with a numeric language id, and each field maps to a JSON key of
 * the same name.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageLanguage implements Serializable {

    /**
     * This is a primitive int, so a missing languageId key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("languageId")
    private int languageId;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The no-argument constructor leaves both fields at their defaults, ready for deserialization
     * or setter calls.
     */
    public MessageLanguage() {
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getMessage() {
        return message;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
