/*
 * Gson model for one tariff page: a page title, a list of DataBox blocks and a type id.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeInfo implements Serializable {
    /**
     * These are the expected values of typeid for comparison with getTypeid; the JSON value is
     * stored unchanged, so an equals check against them is case-sensitive.
     */
    public static final String FF_TYPEID = "Freefloating";
    public static final String SB_TYPEID = "StationBased";

    @Expose
    @SerializedName("databox")
    List<DataBox> dataBoxList;

    @Expose
    @SerializedName("pagetitle")
    String pagetitle;

    @Expose
    @SerializedName("typeid")
    String typeid;

    public List<DataBox> getDataBoxList() {
        return dataBoxList;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public String getTypeid() {
        return typeid;
    }
}
