/*
 * Pairs a list of user warning responses with a long value set at construction. The constructor is
 * the normal way to fill both; the setters can replace either one later.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReservationWarning implements Serializable {

    @SerializedName("mUserWarningResponseList")
    List<UserWarningResponse> mUserWarningResponseList;
    /**
     * Has no annotations at all, so Gson uses its field name as the key, subject to the instance's
     * naming policy.
     */
    private long mLastWarningDate;

    public ReservationWarning(List<UserWarningResponse> mUserWarningResponseList, long mLastWarningDate) {
        this.mUserWarningResponseList = mUserWarningResponseList;
        this.mLastWarningDate = mLastWarningDate;
    }

    /**
     * Getters
     * 
     */
    

    public long getLastWarningDate() {
        return mLastWarningDate;
    }

    public List<UserWarningResponse> getUserWarningResponseList() {
        return mUserWarningResponseList;
    }


    /**
     * Setters
     * 
     */
    

    public void setLastWarningDate(long mLastWarningDate) {
        this.mLastWarningDate = mLastWarningDate;
    }

    public void setUserWarningResponseList(List<UserWarningResponse> mUserWarningResponseList) {
        this.mUserWarningResponseList = mUserWarningResponseList;
    }
}
