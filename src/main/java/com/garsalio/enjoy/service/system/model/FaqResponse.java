/*
 * Top-level FAQ response holding a version number and one Faq per language. getFaq selects the
 * entry for a requested language from that list.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaqResponse extends GenericResponseBody implements Serializable {
	
	@Expose
    @SerializedName("version")
    private long version;
	
	@Expose
    @SerializedName("faq")
    private List<Faq> faqList;
	
	/**
	 * Linear scan that returns the first Faq whose language equals the argument; for example, with
	 * entries "it" and "en", asking for "en" returns the second. It returns null when the list is
	 * null or nothing matches. An entry with a null language throws NullPointerException.
	 */
	public Faq getFaq(String language) {
		if(faqList != null) {
			for(Faq faq:faqList) {
				if(faq.getLanguage().equals(language)) {
					return faq;
				}
			}
		}
		return null;
	}
    
    public List<Faq> getFaqList() {
		return faqList;
	}
    
    public long getVersion() {
		return version;
	}
    
    public void setFaqList(List<Faq> faqList) {
		this.faqList = faqList;
	}
    
    public void setVersion(long version) {
		this.version = version;
	}
}
