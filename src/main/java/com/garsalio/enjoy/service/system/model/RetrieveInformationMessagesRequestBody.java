/*
 * Request for information messages, filtered by category, sub-category, city and service type,
 * with an operation and a pop-up ID. The fields without @SerializedName are sent under their field
 * names. The class defines three service type strings for the serviceType field.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveInformationMessagesRequestBody extends GenericRequestBody implements Serializable {
	
	/**
	 * Values meant for serviceType; setServiceType accepts any string, so nothing here limits it
	 * to these three.
	 */
	public static final String SERVICE_TYPE_CC = "Corporate";
	public static final String SERVICE_TYPE_FF = "Free_Floating";
	public static final String SERVICE_TYPE_SB = "Station_Based";
	
    @Expose
    private Integer category;
    
    @Expose
    private Integer cityId;
    
    @Expose
    @SerializedName("serviceType")
    private String serviceType;
    
    @Expose
    private Integer subcategory;
    
    /**
     * operation and popUpId have setters but no getters, so they are only read when the request is
     * serialized.
     */
    @Expose
    private String operation;
	
    @Expose
    @SerializedName("popUpId")
    private String popUpId;

    public RetrieveInformationMessagesRequestBody() {
        //empty
    }
    
    public Integer getCategory() {
		return category;
	}
    
    public void setCategory(Integer category) {
		this.category = category;
	}
    
    public String getServiceType() {
		return serviceType;
	}
    
    public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
    
    public Integer getSubcategory() {
		return subcategory;
	}
    
    public void setSubcategory(Integer subcategory) {
		this.subcategory = subcategory;
	}
    
    public Integer getCityId() {
		return cityId;
	}
    
    public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}
    
    public void setOperation(String operation) {
		this.operation = operation;
	}
    
    public void setPopUpId(String popUpId) {
		this.popUpId = popUpId;
	}
}
