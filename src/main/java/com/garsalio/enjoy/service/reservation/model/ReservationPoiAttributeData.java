package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * One attribute of a point of interest: its name and value.
 */
public class ReservationPoiAttributeData implements Serializable {
    @Expose
    private String name;

    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
