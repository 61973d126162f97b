/*
 * Carries the sign-in mail and password as exposed Gson fields, so both are written out wherever
 * this object is serialized. The setters store their values without checks.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * The user's sign-in data: mail and password.
 */
public class UserSecurityData implements Serializable {
    @Expose
    private String mail;

    @Expose
    private String password;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
