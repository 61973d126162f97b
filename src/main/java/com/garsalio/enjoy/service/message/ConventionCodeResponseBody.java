/*
 * Response body for the convention-code lookup. Gson fills conventionCodeList from the reply's
 * conventionCodeList array, and callers read it through the getter.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.garsalio.enjoy.service.user.model.ConventionCodeItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConventionCodeResponseBody extends GenericResponseBody implements Serializable {

    @Expose
    @SerializedName("conventionCodeList")
    ArrayList<ConventionCodeItem> conventionCodeList;

    public ConventionCodeResponseBody() {
    }

    /**
     * Returns the parsed list itself, not a copy. Because the field has no initializer, it returns
     * null when the reply carried no conventionCodeList key.
     */
    public ArrayList<ConventionCodeItem> getConventionCodeList() {
        return conventionCodeList;
    }
}
