/*
 * A category number paired with its sub-category entries, for card content. The setters return
 * this so calls can be chained.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class CardsData implements Serializable{
	
	@Expose
	private Integer category;
	
	/**
	 * The JSON key is the field name "subCategoryCardData", even though the getter below is called
	 * getSubCategoryData.
	 */
	@Expose
	private List<SubCategoryData> subCategoryCardData;

	public Integer getCategory() {
		return category;
	}
	
	public List<SubCategoryData> getSubCategoryData(){
		return subCategoryCardData;
	}
	
	public CardsData setCategory(Integer category) {
		this.category = category;
		return this;
	}
	
	public CardsData setSubCategoryCardData(List<SubCategoryData> subCategoryCardData) {
		this.subCategoryCardData = subCategoryCardData;
		return this;
	}

	
	
}
