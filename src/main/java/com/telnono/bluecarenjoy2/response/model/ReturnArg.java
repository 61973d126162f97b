/*
 * Holds a server response: a status code, a status message, nested UserDataEntity contract data
 * and a ticket id. It is Parcelable, and writeToParcel and the Parcel constructor must handle the
 * four fields in the same order. The nested user data goes through its own Parcelable code.
 */
package com.telnono.bluecarenjoy2.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class ReturnArg implements Parcelable {

    @JsonProperty("statusCode")
    private String mStatusCode;
    @JsonProperty("statusMessage")
    private String mStatusMessage;
    @JsonProperty("userData")
    private UserDataEntity mUserdata;
    @JsonProperty("ticketID")
    private String mTicketId;

    public String getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    public UserDataEntity getUserdata() {
        return mUserdata;
    }

    public String getTicketId() {
        return mTicketId;
    }

    public ReturnArg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side fixes this order: code, message, user data, ticket. Reordering one side
        // without the other shifts every later field.
        dest.writeString(this.mStatusCode);
        dest.writeString(this.mStatusMessage);
        // writeParcelable records the class name along with the data, and a null value is written
        // so that it reads back as null.
        dest.writeParcelable(this.mUserdata, flags);
        dest.writeString(this.mTicketId);
    }

    protected ReturnArg(Parcel in) {
        this.mStatusCode = in.readString();
        this.mStatusMessage = in.readString();
        // The class loader of UserDataEntity is passed so the class name stored by writeParcelable
        // can be resolved on read.
        this.mUserdata = in.readParcelable(UserDataEntity.class.getClassLoader());
        this.mTicketId = in.readString();
    }

    public static final Creator<ReturnArg> CREATOR = new Creator<ReturnArg>() {
        @Override
        public ReturnArg createFromParcel(Parcel source) {
            return new ReturnArg(source);
        }

        @Override
        public ReturnArg[] newArray(int size) {
            return new ReturnArg[size];
        }
    };
}
