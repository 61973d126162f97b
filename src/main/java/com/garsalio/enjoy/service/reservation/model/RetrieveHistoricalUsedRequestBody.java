/*
 * Builds the request for past usage: a start date, an end date and a list of integer service-type
 * codes, added to the generic request fields.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RetrieveHistoricalUsedRequestBody extends GenericRequestBody {

    @SerializedName("endDate")
    @Expose
    private Date endDate;
    @SerializedName("startDate")
    @Expose
    private Date startDate;
    @Expose
    private List<Integer> typeUsedService = new ArrayList<Integer>();


    /**
     * Getters
     * 
     */
    

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public List<Integer> getTypeUsedService() {
        return typeUsedService;
    }


    /**
     * Setters
     * 
     */
    

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTypeUsedService(List<Integer> typeUsedService) {
        this.typeUsedService = typeUsedService;
    }
}
