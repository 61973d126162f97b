/*
 * Serializable record of one refuel: station, pump and plate, the reservation, the refuel type,
 * anomaly figures, status, three reward amounts, two pump lists and an hv flag. Apart from plain
 * accessors, getRefuelType turns a null type into 0, which equals PRE_PAID. toString prints
 * status, reward, raw type and the two anomaly fields one per line.
 */
package com.garsalio.enjoy.model;

import java.io.Serializable;
import java.util.List;

public class RefuelInfo implements Serializable {

    /**
     * These constants are final instance fields, not static, so they are reached through an
     * object; PRE_PAID equals the 0 that getRefuelType returns for an unset type.
     */
    public final int PRE_PAID = 0;

    public final int POST_PAID = 1;

    public final int POST_PAID_ERROR_TRANSACTION = 401;


    private  Integer idStation;


    /**
     * Primitive, so an unset pump reads as 0, unlike idStation and reservationID, which stay null.
     */
    private  int pumpId;

    private  List<Integer> pumpIdList;

    private  List<Integer> pumpIdsHVavailable;
    private  String carPlate;

    private  Integer reservationID;

    private  Integer refuelType;

    private Integer postPaidErrorTransaction;

    /**
     * The anomaly fields and refuelStatus are primitives too, so a new object reports 0 for each
     * until it is set.
     */
    private  int anomalyPresent;

    private  int anomalyFuelQuantity;

    private  String stationName;

    private  String stationAddress;

    private int refuelStatus;


    /**
     * All three reward amounts are nullable Integers, and only rewardAmount appears in toString.
     */
    private  Integer rewardAmount;

    private Integer rewardAmountHV;
    
    private Integer rewardAmountGG;

    /**
     * Starts false until setHv is called.
     */
    private boolean hv = false;


    public int getAnomalyFuelQuantity() {
        return anomalyFuelQuantity;
    }

    public int getAnomalyPresent() {
        return anomalyPresent;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public Integer getIdStation() {
        return idStation;
    }

    public Integer getPostPaidErrorTransaction() {
        return postPaidErrorTransaction;
    }

    public int getPumpId() {
        return pumpId;
    }




    public int getRefuelStatus() {
        return refuelStatus;
    }

    /**
     * A missing type comes back as 0 (the PRE_PAID value), so this getter never returns null even
     * though the setter accepts null.
     */
    public Integer getRefuelType() {
        return refuelType!=null?refuelType:0;
    }

    public Integer getReservationID() {
        return reservationID;
    }

    public Integer getRewardAmount() {
        return rewardAmount;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public String getStationName() {
        return stationName;
    }

    public void setAnomalyFuelQuantity(int anomalyFuelQuantity) {
        this.anomalyFuelQuantity = anomalyFuelQuantity;
    }

    public void setAnomalyPresent(int anomalyPresent) {
        this.anomalyPresent = anomalyPresent;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setIdStation(Integer idStation) {
        this.idStation = idStation;
    }

    public void setPostPaidErrorTransaction(Integer postPaidErrorTransaction) {
        this.postPaidErrorTransaction = postPaidErrorTransaction;
    }

    public void setPumpId(int pumpId) {
        this.pumpId = pumpId;
    }



    public void setRefuelStatus(int refuelStatus) {
        this.refuelStatus = refuelStatus;
    }

    public void setRefuelType(Integer refuelType) {
        this.refuelType = refuelType;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public void setRewardAmount(Integer rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }


    public List<Integer> getPumpIdList() {
        return pumpIdList;
    }

    public void setPumpIdList(List<Integer> pumpIdList) {
        this.pumpIdList = pumpIdList;
    }

    public Integer getRewardAmountHV() {
        return rewardAmountHV;
    }

    public void setRewardAmountHV(Integer rewardAmountHV) {
        this.rewardAmountHV = rewardAmountHV;
    }

    public List<Integer> getPumpIdsHVavailable() {
        return pumpIdsHVavailable;
    }

    public void setPumpIdsHVavailable(List<Integer> pumpIdsHVavailable) {
        this.pumpIdsHVavailable = pumpIdsHVavailable;
    }



    public boolean isHv() {
        return hv;
    }

    public void setHv(boolean hv) {
        this.hv = hv;
    }

    public Integer getRewardAmountGG() {
        return rewardAmountGG;
    }

    public void setRewardAmountGG(Integer rewardAmountGG) {
        this.rewardAmountGG = rewardAmountGG;
    }

    @Override
    public String toString() {
        // Prints the raw refuelType field, so an unset type shows "refuelType : null" here while
        // getRefuelType returns 0.
        return "RefuelStatus : "+refuelStatus+"\n"+
                "rewardAmount : "+rewardAmount+"\n"+
                "refuelType : "+refuelType+"\n"+
                "anomalyPresent : "+anomalyPresent+"\n"+
                "anomalyFuelQuantity : "+anomalyFuelQuantity+"\n";

    }
}
