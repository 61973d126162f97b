/*
 * Wraps a list of SuspendedResponses in one Serializable object so the list can be passed as a
 * single value. The list is stored as given, not copied, so changes made through the caller's
 * reference show here too.
 */
package com.garsalio.enjoy.model;

import com.garsalio.enjoy.service.user.model.SuspendedResponses;

import java.io.Serializable;
import java.util.List;

public class SuspendResponseWrapper implements Serializable {

    private List<SuspendedResponses> mSuspendResponseList;

    public SuspendResponseWrapper(List<SuspendedResponses> suspendResponseList) {
       this.mSuspendResponseList = suspendResponseList;
    }


    public List<SuspendedResponses> getSuspendResponseList() {
        return mSuspendResponseList;
    }

    public void setSuspendResponseList(List<SuspendedResponses> mSuspendResponseList) {
        this.mSuspendResponseList = mSuspendResponseList;
    }
}
