/*
 * Holds the array of contracts from a response and carries it through a Parcel. ReturnArg nests
 * it, and each element is written and rebuilt through the Parcelable code of ContractEntity.
 */
package com.telnono.bluecarenjoy2.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class UserDataEntity implements Parcelable {


    @JsonProperty("contractData")
    private ContractEntity[] mContractData;

    @Override
    public int describeContents() {
        return 0;
    }

    public ContractEntity[] getContractData() {
        return mContractData;
    }

    public UserDataEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedArray writes the length and then each element, with no class names; a null
        // array is written as length -1.
        dest.writeTypedArray(this.mContractData, flags);
    }

    protected UserDataEntity(Parcel in) {
        // createTypedArray reads the length and builds each element with ContractEntity.CREATOR. A
        // length of -1 gives back null, so a null array survives the round trip.
        this.mContractData = in.createTypedArray(ContractEntity.CREATOR);
    }

    public static final Creator<UserDataEntity> CREATOR = new Creator<UserDataEntity>() {
        @Override
        public UserDataEntity createFromParcel(Parcel source) {
            return new UserDataEntity(source);
        }

        @Override
        public UserDataEntity[] newArray(int size) {
            return new UserDataEntity[size];
        }
    };
}
