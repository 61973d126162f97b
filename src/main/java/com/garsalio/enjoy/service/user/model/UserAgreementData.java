/*
 * Plain bean describing one user agreement: id, code, name, status, action type and a validity
 * window given by start and end dates. It carries no Gson annotations, so any JSON mapping uses
 * the field names as keys.
 */
package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;
import java.util.Date;

public class UserAgreementData implements Serializable {
    /**
     * Every field is a reference type, so each one is null until it is set or filled.
     */
    private Integer actionType;
    private String code;
    private Date endValidity;
    private Integer id;
    private String name;
    private Date startValidity;
    private Integer status;

    public UserAgreementData() {
    }

    public Integer getActionType() {
        return this.actionType;
    }

    public String getCode() {
        return this.code;
    }

    public Date getEndValidity() {
        return this.endValidity;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Date getStartValidity() {
        return this.startValidity;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndValidity(Date endValidity) {
        this.endValidity = endValidity;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date show through
     * getStartValidity.
     */
    public void setStartValidity(Date startValidity) {
        this.startValidity = startValidity;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
