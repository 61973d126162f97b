/*
 * A layer category number with its sub-category entries, keyed by field name. The setters return
 * this so calls can be chained.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class LayersData implements Serializable{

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
	
	public LayersData setCategory(Integer category) {
		this.category = category;
		return this;
	}
	
	public LayersData setSubCategoryData(List<SubCategoryData> subCategoryData) {
		this.subCategoryData = subCategoryData;
		return this;
	}

	
}
