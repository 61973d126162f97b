/*
 * Mutable Serializable holder for a mail string, an int personStateId and the isIdpUser and
 * hasAccessToken flags, each with a getter and setter. Fields never set keep Java defaults: null
 * mail, zero personStateId and false flags.
 */
package com.garsalio.enjoy.model;

import java.io.Serializable;

public class LogoutLogModel implements Serializable {

    private  String mail;
    private int personStateId;
    private boolean isIdpUser;
    private boolean hasAccessToken;

    public String getMail() {
        return mail;
    }

    public int getPersonStateId() {
        return personStateId;
    }

    public boolean isHasAccessToken() {
        return hasAccessToken;
    }

    public boolean isIdpUser() {
        return isIdpUser;
    }

    public void setHasAccessToken(boolean hasAccessToken) {
        this.hasAccessToken = hasAccessToken;
    }

    public void setIdpUser(boolean idpUser) {
        isIdpUser = idpUser;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPersonStateId(int personStateId) {
        this.personStateId = personStateId;
    }

}
