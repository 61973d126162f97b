/*
 * Gson-mapped rental state: state, substate, release status and user action id as nullable
 * Integers, plus an end-rental flag, each bound to its JSON key. Using boxed types lets an absent
 * key stay null instead of becoming 0 or false.
 */
package com.garsalio.enjoy.model;

import com.google.gson.annotations.SerializedName;

public class RentalState {

    @SerializedName("state")
    Integer mState;

    @SerializedName("endRentalEnabled")
    Boolean mEndRentalEnabled;

    @SerializedName("releaseStatus")
    Integer mReleaseStatus;

    @SerializedName("substate")
    Integer mSubstate;

    @SerializedName("userActionStateId")
    Integer mUserActionStateId;

    public void setEndRentalEnabled(Boolean endRentalEnabled) {
        this.mEndRentalEnabled = endRentalEnabled;
    }

    public void setReleaseStatus(Integer releaseStatus) {
        this.mReleaseStatus = releaseStatus;
    }

    public void setState(Integer state) {
        this.mState = state;
    }

    public void setSubstate(Integer substate) {
        this.mSubstate = substate;
    }
}
