package com.garsalio.enjoy.service.command.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * A fault or damage item of the car check: its type, name and whether it was found.
 */
public class FaultAndDamageData implements Serializable {
    @Expose
    private Integer type;

    @Expose
    private String name;

    @Expose
    private boolean status;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
