/*
 * Request for the active cities, carrying only a language ID.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RetrieveActiveCityRequestBody extends GenericRequestBody implements Serializable {
    
    /**
     * Primitive int, so it is sent as 0 when the caller never sets it.
     */
    @Expose
	private int languageID;
    
    public RetrieveActiveCityRequestBody() {
        //empty
    }
    
    public int getLanguageID() {
		return languageID;
	}

	public void setLanguageID(int languageID) {
		this.languageID = languageID;
	}


}
