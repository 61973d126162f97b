/*
 * FAQ content for one language: a language tag plus its list of FaqGroup entries.
 * FaqResponse.getFaq picks among these objects by comparing the language string.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Faq implements Serializable {

	public Faq() {
		//empty
	}

	@Expose
	@SerializedName("language")
	private String language;

	/**
	 * The JSON key "questionList" holds groups, not single questions; each FaqGroup carries its
	 * own questions.
	 */
	@Expose
	@SerializedName("questionList")
	private List<FaqGroup> faqGroupList;

	public List<FaqGroup> getFaqGroupList() {
		return faqGroupList;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public void setFaqGroupList(List<FaqGroup> faqGroupList) {
		this.faqGroupList = faqGroupList;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}


}
