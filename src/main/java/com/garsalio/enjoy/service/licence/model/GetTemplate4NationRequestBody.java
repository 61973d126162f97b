/*
 * Serializable request body that adds one nation ID string to GenericRequestBody.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class GetTemplate4NationRequestBody extends GenericRequestBody
        implements Serializable {
    /**
     * Unannotated, so its JSON key is the field name under Gson's default naming; null until
     * setNationId is called.
     */
    private String nationId;

    public GetTemplate4NationRequestBody() { };

    public String getNationId() {
                                    return nationId;
                                  }
    public void setNationId(String nationId) {
                                             this.nationId = nationId;
                                           }
}
