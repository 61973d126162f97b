/*
 * Wraps one contract identifier taken from JSON and makes it Parcelable, so it can travel inside
 * the UserDataEntity contract array; the parcel holds just that single long.
 */
package com.telnono.bluecarenjoy2.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class ContractEntity implements Parcelable {

    @JsonProperty("contractId")
    private long mContractId;

    public long getContractId() {
        return mContractId;
    }

    @Override
    public String toString() {
        return "ContractEntity - " + mContractId;
    }

    public ContractEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same single long back, so the two must change together.
        dest.writeLong(this.mContractId);
    }

    protected ContractEntity(Parcel in) {
        this.mContractId = in.readLong();
    }

    /**
     * UserDataEntity.createTypedArray uses this to rebuild each array element.
     */
    public static final Creator<ContractEntity> CREATOR = new Creator<ContractEntity>() {


        @Override
        public ContractEntity createFromParcel(Parcel source) {
            return new ContractEntity(source);
        }

        @Override
        public ContractEntity[] newArray(int size) {
            return new ContractEntity[size];
        }
    };
}
