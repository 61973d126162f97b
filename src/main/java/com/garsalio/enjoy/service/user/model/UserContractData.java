/*
 * Contract record with id, number, state and type, billing address, contract details and three
 * rates, all marked @Expose for Gson. The one getter with logic is getBillingAddressData, which
 * fills a missing region with an empty string on the stored address before returning it.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserContractData implements Serializable {

    @Expose
    private AddressData billingAddressData;
    @Expose
    private ContractDetailsData contractDetailsData;
    /**
     * Ids and rates are boxed, so absent values stay null.
     */
    @Expose
    private Integer contractId;
    @Expose
    private String contractNumber;
    @Expose
    private Integer contractStateId;
    @Expose
    private Integer contractTypeId;
    @Expose
    private String contractTypeName;
    /**
     * distanceRate, parkingRate and runningRate are Doubles, and no unit or scale is applied to
     * them here.
     */
    @Expose
    private Double distanceRate;
    @Expose
    private Double parkingRate;
    @Expose
    private Double runningRate;

    /**
     * Mutates the held AddressData itself, not a copy. A null address comes back as null. An
     * address whose region is null comes back with region set to an empty string, and that change
     * stays on the object for every holder of the same reference.
     */
    public AddressData getBillingAddressData() {
        if (billingAddressData != null && billingAddressData.getRegion() == null) {
            billingAddressData.setRegion("");
        }
        return billingAddressData;
    }

    public ContractDetailsData getContractDetailsData() {
        return contractDetailsData;
    }

    public Integer getContractId() {
        return contractId;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public Integer getContractStateId() {
        return contractStateId;
    }

    public Integer getContractTypeId() {
        return contractTypeId;
    }
    public String getContractTypeName() {
        return contractTypeName;
    }

    public Double getDistanceRate() {
        return distanceRate;
    }

    public Double getParkingRate() {
        return parkingRate;
    }

    public Double getRunningRate() {
        return runningRate;
    }
    /**
     * Stores the reference as given; region normalisation happens only on read, in
     * getBillingAddressData.
     */
    public void setBillingAddressData(AddressData billingAddressData) {
        this.billingAddressData = billingAddressData;
    }

    public void setContractDetailsData(ContractDetailsData contractDetailsData) {
        this.contractDetailsData = contractDetailsData;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setContractStateId(Integer contractStateId) {
        this.contractStateId = contractStateId;
    }

    public void setContractTypeId(Integer contractTypeId) {
        this.contractTypeId = contractTypeId;
    }
    public void setContractTypeName(String contractTypeName) {
        this.contractTypeName = contractTypeName;
    }

    public void setDistanceRate(Double distanceRate) {
        this.distanceRate = distanceRate;
    }

    public void setParkingRate(Double parkingRate) {
        this.parkingRate = parkingRate;
    }

    public void setRunningRate(Double runningRate) {
        this.runningRate = runningRate;
    }
}
