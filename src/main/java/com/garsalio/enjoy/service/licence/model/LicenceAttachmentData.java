/*
 * Serializable attachment record for a licence document. It holds an identity, kind, content,
 * dates, number and an int type from JSON, plus templateId, status, category and a list of pages.
 * addPage adds pages one at a time and creates the list on first use, and getPage and hasPageType
 * look pages up by side. Equality depends only on the type field.
 */
package com.garsalio.enjoy.service.licence.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LicenceAttachmentData implements Serializable {
	@SerializedName("id")
	private String id;

	@SerializedName("kind")
	private String kind;

	@SerializedName("content")
	private String content;

	@SerializedName("expiryDate")
	private Date expiryDate;

	@SerializedName("issueDate")
	private Date issueDate;

	@SerializedName("number")
	private String number;

	@SerializedName("type")
	private int type;

	/**
	 * These three fields and pages lack SerializedName, so their keys follow Gson's naming policy,
	 * which by default is the field names.
	 */
	private String templateId;
	private Integer status;
	private String category;

	private List<LicencePageData> pages;

	/**
	 * pages starts null; addPage creates an ArrayList on the first call, and duplicate pages are
	 * kept.
	 */
	public void addPage(LicencePageData page) {
		if (pages == null)
			pages = new ArrayList<>();

		pages .add(page);
	}

	@Override
	public boolean equals(Object obj) {
		// Only type is compared: two attachments with type 1 and different ids or pages are equal.
		LicenceAttachmentData licenceAttachmentData = (LicenceAttachmentData) obj;

		return type == licenceAttachmentData.type;
	}

	public String getCategory() {
		return category;
	}

	public String getContent() {
		return content;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public String getId() {
		return id;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public String getKind() {
		return kind;
	}

	public String getNumber() {
		return number;
	}

	/**
	 * Returns the first page whose type equals side and whose image URL is not null. A matching
	 * page without an image is skipped, and null is returned if no page qualifies or pages is
	 * null.
	 */
	public LicencePageData getPage(int side) {
		if (pages == null)
			return null;

		for (LicencePageData licencePageData : pages) {
			if (licencePageData.getType() == side) {
				if (licencePageData.getImageUrl() != null)
					return licencePageData;
			}
		}

		return null;
	}

	public List<LicencePageData> getPages() {
		return pages;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTemplateId() {
		return templateId;
	}

	public int getType() {
		return type;
	}

	/**
	 * Unlike getPage, this ignores the image URL, so it can return true where getPage(type)
	 * returns null.
	 */
	public boolean hasPageType(int type) {
		if (pages == null)
			return false;

		for (LicencePageData licencePageData : pages) {
			if (licencePageData.getType() == type)
				return true;
		}

		return false;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPages(List<LicencePageData> pages) {
		this.pages = pages;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
