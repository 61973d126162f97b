/*
 * Request body carrying only a language id beyond the inherited fields.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class RetrieveUserVoucherRequestBody extends GenericRequestBody implements Serializable {

    /**
     * Public as well as having accessors, so it can be set directly. Under Gson's default settings
     * a null value is left out of the JSON.
     */
    public Integer languageID;

    public Integer getLanguageID() {
        return languageID;
    }

    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }
}
