/*
 * Holds the settings for one session: service endpoints, layout colors, a string table,
 * credentials, user and device identifiers, photo size and an attempt limit. Fields can be filled
 * from JSON (annotated ones under explicit keys) or through setters, and the object is Parcelable
 * so it can be handed between Android components. The photo size and attempt getters replace
 * non-positive values with defaults, and isError treats a missing UDID as a failed configuration.
 * writeToParcel and the Parcel constructor must list all eleven fields in the same order.
 */
package it.jaldenor.faro.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class FaroConfiguration implements Parcelable {

    /**
     * These are the fallbacks used by getMaxAttempts and getPhotoSize whenever the stored value is
     * zero or negative. That includes the int default of 0 when JSON omits the key or no setter
     * was called.
     */
    private static final int DEFAULT_MAX_ATTEMPTS = 2;
    private static final int DEFAULT_PHOTO_SIZE = 1536;

    private String UDID;
    @SerializedName("ocrEndpoint") private String ocrEndpoint;
    @SerializedName("boEndpoint") private String boEndpoint;
    @SerializedName("layout") private FaroLayoutConfiguration layout;
    @SerializedName("strings") private HashMap<String, String> strings;

    private String tenantId;
    private String secret;
    @SerializedName("photoSize") private int photoSize;
    @SerializedName("maxAttempts") private int maxAttempts;
    private String userId;
    @SerializedName("endEndpoint") private String endEndpoint;

    /**
     * Empty constructor for filling the fields from JSON or setters; int fields start at 0, so the
     * getters return their defaults until they are set.
     */
    public FaroConfiguration() { }

    @Override
    public int describeContents() { return 0; }

    public String getBoEndpoint() {
        return boEndpoint;
    }

    public String getEndEndpoint() { return endEndpoint; }

    public FaroLayoutConfiguration getLayout() {
        return layout;
    }

    public int getMaxAttempts() {
        // For example, a stored 0 or -3 yields 2 and a stored 5 yields 5. The raw field, not this
        // result, is what gets parceled.
        return maxAttempts <= 0 ? DEFAULT_MAX_ATTEMPTS : maxAttempts;
    }

    public String getOcrEndpoint() {
        return ocrEndpoint;
    }

    public int getPhotoSize() {
        // For example, a stored 0 yields 1536 and a stored 1024 yields 1024.
        return photoSize <= 0 ? DEFAULT_PHOTO_SIZE : photoSize;
    }

    public String getSecret() {
        return secret;
    }

    public HashMap<String, String> getStrings() {
        return strings;
    }

    public String getTenatnId() {
        return tenantId;
    }

    public String getUDID() {
        return UDID;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isError() {
        // The configuration counts as failed whenever UDID is null, whatever the other fields
        // hold.
        return UDID == null;
    }

    public void setBoEndpoint(String boEndpoint) {
        this.boEndpoint = boEndpoint;
    }

    public void setEndEndpoint(String endEndpoint) { this.endEndpoint = endEndpoint; }

    public void setLayout(FaroLayoutConfiguration layout) {
        this.layout = layout;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public void setOcrEndpoint(String ocrEndpoint) {
        this.ocrEndpoint = ocrEndpoint;
    }

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setStrings(HashMap<String, String> strings) {
        this.strings = strings;
    }

    public void setTenatnId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout, and the Parcel constructor reads in exactly this
        // sequence, so a new field must be added at the same position in both places.
        dest.writeString(this.UDID);
        dest.writeString(this.ocrEndpoint);
        dest.writeString(this.boEndpoint);
        // layout is nested with its own Parcelable format and may be null. The reader restores it
        // with readParcelable using that class's loader.
        dest.writeParcelable(this.layout, flags);
        // The string table is written generically with writeMap and read back with readHashMap,
        // which returns a raw map holding whatever entries were written here.
        dest.writeMap(this.strings);
        dest.writeString(this.tenantId);
        dest.writeString(this.secret);
        dest.writeInt(this.photoSize);
        dest.writeInt(this.maxAttempts);
        dest.writeString(this.userId);
        dest.writeString(this.endEndpoint);
    }

    protected FaroConfiguration(Parcel in) {
        this.UDID = in.readString();
        this.ocrEndpoint = in.readString();
        this.boEndpoint = in.readString();
        this.layout = in.readParcelable(FaroLayoutConfiguration.class.getClassLoader());
        this.strings = in.readHashMap(String.class.getClassLoader());
        this.tenantId = in.readString();
        this.secret = in.readString();
        this.photoSize = in.readInt();
        this.maxAttempts = in.readInt();
        this.userId = in.readString();
        this.endEndpoint = in.readString();
    }

    public static final Parcelable.Creator<FaroConfiguration> CREATOR = new Parcelable.Creator<FaroConfiguration>() {
        @Override
        public FaroConfiguration createFromParcel(Parcel source) {
            return new FaroConfiguration(source);
        }

        @Override
        public FaroConfiguration[] newArray(int size) {
            return new FaroConfiguration[size];
        }
    };
}
