/*
 * An information category number with its sub-category entries, read from JSON under the field
 * names. The setters return this, so they can be chained.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class InformationsData implements Serializable {
	
	@Expose
	private Integer category;
	
	@Expose
	private List<SubCategoryData> subCategoryData;
	
	public Integer getCategory() {
		return category;
	}
	
	public List<SubCategoryData> getSubCategoryData(){
		return subCategoryData;
	}
	
	public InformationsData setCategory(Integer category) {
		this.category = category;
		return this;
	}
	
	public InformationsData setSubCategoryData(List<SubCategoryData> subCategoryData) {
		this.subCategoryData = subCategoryData;
		return this;
	}

}
