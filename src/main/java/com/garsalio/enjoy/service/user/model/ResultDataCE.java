/*
 * Holds string, string-list and nullable Boolean fields that can be converted by Gson and also
 * passed as an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, and each nullable Boolean takes one tri-state byte. CREATOR rebuilds
 * instances from a Parcel. Two helpers compare the system string against fixed literals, ignoring
 * case.
 */
package com.garsalio.enjoy.service.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ResultDataCE implements Serializable, Parcelable {
    @Expose
    private String email;
    @Expose
    private String mobilePhone;
    @Expose
    private String fiscalCode;
    /**
     * This is a boxed Boolean, so an absent value (null) differs from false, and the parcel code
     * keeps that third state.
     */
    @Expose
    private Boolean unifiable;
    @Expose
    private List<String> registrationType;
    @Expose
    private Boolean customerEngagement;
    @Expose
    private String type;
    @Expose
    private String system;
    @Expose
    private Boolean unique;
    @Expose
    private Boolean piva;
    @Expose
    private String statusMessage;
    @Expose
    private String statusCode;
    @Expose
    private String requestId;

    // Nullable booleans are parcelled as 0 = null, 1 = true, 2 = false
    protected ResultDataCE(Parcel in) {
        // Reads must follow the order of writeToParcel exactly, because moving or dropping one
        // read shifts every later field.
        email = in.readString();
        mobilePhone = in.readString();
        fiscalCode = in.readString();
        byte unifiableVal = in.readByte();
        // Only byte 0 gives null and only byte 1 gives true. Any other byte, including the 2
        // written for false, gives false.
        unifiable = unifiableVal == 0x00 ? null : unifiableVal == 0x01;
        // Pairs with writeStringList in writeToParcel, which rebuilds the list, or null when the
        // written list was null.
        registrationType = in.createStringArrayList();
        byte customerEngagementVal = in.readByte();
        customerEngagement = customerEngagementVal == 0x00 ? null : customerEngagementVal == 0x01;
        type = in.readString();
        system = in.readString();
        byte uniqueVal = in.readByte();
        unique = uniqueVal == 0x00 ? null : uniqueVal == 0x01;
        byte pivaVal = in.readByte();
        piva = pivaVal == 0x00 ? null : pivaVal == 0x01;
        statusMessage = in.readString();
        statusCode = in.readString();
        requestId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ResultDataCE> CREATOR = new Creator<ResultDataCE>() {
        @Override
        public ResultDataCE createFromParcel(Parcel in) {
            return new ResultDataCE(in);
        }

        @Override
        public ResultDataCE[] newArray(int size) {
            // Returns an array whose slots all start as null.
            return new ResultDataCE[size];
        }
    };

    public Boolean getCustomerEngagement() {
        return customerEngagement;
    }

    public String getEmail() {
        return email;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Boolean getPiva() {
        return piva;
    }

    public List<String> getRegistrationType() {
        return registrationType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getSystem() {
        return system;
    }

    public String getType() {
        return type;
    }

    public Boolean getUnifiable() {
        return unifiable;
    }

    public Boolean getUnique() {
        return unique;
    }

    /**
     * Does a case-insensitive match of system against a fixed literal. system must be non-null,
     * otherwise this throws NullPointerException.
     */
    public boolean isEniliveUserData() {
        return system.equalsIgnoreCase("ENILIVE");
    }

    /**
     * The same check against a different literal, which likewise needs a non-null system.
     */
    public boolean isPlenitudeUserData() {
        return system.equalsIgnoreCase("PLENITUDE");
    }

    public void setCustomerEngagement(Boolean customerEngagement) {
        this.customerEngagement = customerEngagement;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPiva(Boolean piva) {
        this.piva = piva;
    }

    public void setRegistrationType(List<String> registrationType) {
        this.registrationType = registrationType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnifiable(Boolean unifiable) {
        this.unifiable = unifiable;
    }

    public void setUnique(Boolean unique) {
        this.unique = unique;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(mobilePhone);
        dest.writeString(fiscalCode);
        // Tri-state encoding maps null to 0, true to 1 and false to 2. For example, Boolean.FALSE
        // writes 2, which the constructor reads back as false.
        dest.writeByte((byte) (unifiable == null ? 0x00 : unifiable ? 0x01 : 0x02));
        // The list is written between the unifiable and customerEngagement bytes, matching where
        // the constructor calls createStringArrayList.
        dest.writeStringList(registrationType);
        dest.writeByte((byte) (customerEngagement == null ? 0x00 : customerEngagement ? 0x01 : 0x02));
        dest.writeString(type);
        dest.writeString(system);
        dest.writeByte((byte) (unique == null ? 0x00 : unique ? 0x01 : 0x02));
        dest.writeByte((byte) (piva == null ? 0x00 : piva ? 0x01 : 0x02));
        dest.writeString(statusMessage);
        dest.writeString(statusCode);
        dest.writeString(requestId);
    }
}
