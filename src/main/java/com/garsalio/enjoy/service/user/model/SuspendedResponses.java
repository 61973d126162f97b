/*
 * Gson-mapped holder for a suspension payload: a code, a date and a list of per-language messages.
 * getMessage picks the message whose language id equals the current request locale code.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.utility.CommonUtility;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SuspendedResponses implements Serializable{

	@SerializedName("code")
	@Expose
	private String code;
	@SerializedName("messageLanguages")
	@Expose
	private List<MessageLanguage> messageLanguageList;
	/**
	 * The JSON key here is suspendedResponses even though the field holds a Date, so renaming
	 * either side breaks the mapping.
	 */
	@SerializedName("suspendedResponses")
	@Expose
	private Date suspendedDate;

	public String getCode() {
		return code;
	}

	/**
	 * Scans in list order and returns the first match. A null list or no matching language yields
	 * an empty string, never null.
	 */
	public String getMessage() {
		if(messageLanguageList != null){
			for (MessageLanguage language : messageLanguageList) {
				if(language.getLanguageId() == CommonUtility.localeRequestCode()){
					return language.getMessage();
				}
			}
		}
		return "";
	}

	public List<MessageLanguage> getMessageLanguageList() {
		return messageLanguageList;
	}

	public Date getSuspendedDate() {
		return suspendedDate;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessageLanguageList(List<MessageLanguage> messageLanguageList) {
		this.messageLanguageList = messageLanguageList;
	}

	public void setSuspendedDate(Date suspendedDate) {
		this.suspendedDate = suspendedDate;
	}
}
