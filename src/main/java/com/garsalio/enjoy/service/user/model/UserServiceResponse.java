/*
 * Carries a service status code and message, and can travel through Java serialization and through
 * Android Parcels. writeToParcel writes statusCode then statusMessage, and the private Parcel
 * constructor reads them back in that same order, which the two must keep. CREATOR is the hook
 * Android uses to rebuild instances and arrays from a Parcel.
 */
package com.garsalio.enjoy.service.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserServiceResponse implements Serializable, Parcelable {
    public static final Creator<UserServiceResponse> CREATOR = new Creator<UserServiceResponse>() {
        @Override
        public UserServiceResponse createFromParcel(Parcel parcel) {
            return new UserServiceResponse(parcel);
        }

        @Override
        public UserServiceResponse[] newArray(int i) {
            return new UserServiceResponse[i];
        }
    };
    @Expose
    private String statusCode;
    @Expose
    private String statusMessage;

    public UserServiceResponse() {

    }

    /**
     * Reads in the order writeToParcel writes; swapping either side would load the message into
     * statusCode.
     */
    private UserServiceResponse(Parcel parcel) {
        statusCode = parcel.readString();
        statusMessage = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(statusCode);
        parcel.writeString(statusMessage);
    }
}
