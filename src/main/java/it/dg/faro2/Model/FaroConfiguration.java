/*
 * Holds the settings for a liveness session, with Gson @SerializedName keys for the JSON fields,
 * and passes them between Android components as a Parcelable. Fields without the annotation map to
 * JSON by their Java field name. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, and CREATOR is how Android rebuilds an instance from a parcel.
 * The AWS getters substitute constants for null values, while the other getters return fields as
 * stored, null included.
 */
package it.dg.faro2.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class FaroConfiguration implements Parcelable {
    /**
     * Fallbacks used by the AWS getters when the matching field is null; the region constant
     * serves both region getters.
     */
    private static final String AWS_POOL_DEFAULT = "";
    private static final String AWS_REGION_DEFAULT = "";

    /**
     * A null UDID marks the whole configuration as an error in isError.
     */
    private String UDID;

    @SerializedName("layout")
    private FaroLayoutConfiguration layout;

    @SerializedName("strings")
    private HashMap<String, String> strings;

    private String tenantId;

    private String secret;

    private String userId;

    @SerializedName("initEndpoint")
    private String initEndpoint;
    @SerializedName("endEndpoint")
    private String endEndpoint;
    @SerializedName("awsPoolId")
    private String awsPoolId;
    @SerializedName("awsPoolRegion")
    private String awsPoolRegion;
    @SerializedName("awsRekognitionRegion")
    private String awsRekognitionRegion;
    @SerializedName("ocrEndpoint")
    private String ocrEndpoint;
    /**
     * The boolean flags stay false when the JSON has no such key, because Gson then leaves the
     * field at its initial value.
     */
    @SerializedName("forceMainberg")
    private boolean forceMainberg;
    @SerializedName("checkDoubleFaceRotations")
    private boolean checkDoubleFaceRotations;
    @SerializedName("rotationPositions")
    private String rotationPositions;

    /**
     * Set when the liveness server answers the session request: the session id and the time the
     * answer came.
     */
    private String sessionId;
    /**
     * Boxed so it can be null; writeToParcel uses writeValue for it, so null survives the parcel.
     */
    private Long receivedEvent;

    public FaroConfiguration() {
    }

    /**
     * Only null is replaced: an empty string set here is returned unchanged, unlike the colour
     * getters of FaroLayoutConfiguration.
     */
    public String getAwsPoolId() {
        if (awsPoolId != null) {
            return awsPoolId;
        } else {
            return AWS_POOL_DEFAULT;
        }
    }

    public String getAwsPoolRegion() {
        if (awsPoolRegion != null) {
            return awsPoolRegion;
        } else {
            return AWS_REGION_DEFAULT;
        }
    }

    public String getAwsRekognitionRegion() {
        if (awsRekognitionRegion != null) {
            return awsRekognitionRegion;
        } else {
            return AWS_REGION_DEFAULT;
        }
    }

    /**
     * No default: returns null if neither the JSON nor a setter supplied a value.
     */
    public String getEndEndpoint() {
        return endEndpoint;
    }

    public String getInitEndpoint() {
        return initEndpoint;
    }

    public FaroLayoutConfiguration getLayout() {
        return layout;
    }

    public String getOcrEndpoint() {
        return ocrEndpoint;
    }

    public boolean getForceMainberg() {
        return forceMainberg;
    }

    public boolean getCheckDoubleFaceRotations() {
        return checkDoubleFaceRotations;
    }

    public String getRotationPositions() {
        return rotationPositions;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getReceivedEvent() {
        return receivedEvent;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in this object.
     */
    public HashMap<String, String> getStrings() {
        return strings;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUDID() {
        return UDID;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True whenever UDID is null, for example on a fresh instance made with the no-argument
     * constructor before setUDID is called.
     */
    public boolean isError() {
        return UDID == null;
    }

    public void setAwsPoolId(String awsPoolId) {
        this.awsPoolId = awsPoolId;
    }

    public void setAwsPoolRegion(String awsPoolRegion) {
        this.awsPoolRegion = awsPoolRegion;
    }

    public void setAwsRekognitionRegion(String awsRekognitionRegion) {
        this.awsRekognitionRegion = awsRekognitionRegion;
    }

    public void setEndEndpoint(String endEndpoint) {
        this.endEndpoint = endEndpoint;
    }

    public void setInitEndpoint(String initEndpoint) {
        this.initEndpoint = initEndpoint;
    }

    public void setLayout(FaroLayoutConfiguration layout) {
        this.layout = layout;
    }

    public void setOcrEndpoint(String ocrEndpoint) {
        this.ocrEndpoint = ocrEndpoint;
    }

    public void setForceMainberg(boolean forceMainberg) {
        this.forceMainberg = forceMainberg;
    }

    public void setCheckDoubleFaceRotations(boolean checkDoubleFaceRotations) {
        this.checkDoubleFaceRotations = checkDoubleFaceRotations;
    }

    public void setRotationPositions(String rotationPositions) {
        this.rotationPositions = rotationPositions;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setReceivedEvent(Long receivedEvent) {
        this.receivedEvent = receivedEvent;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setStrings(HashMap<String, String> strings) {
        this.strings = strings;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor below: each field must be read
        // back at the same position, so inserting a field here means inserting its read at the
        // same spot there.
        dest.writeString(UDID);
        dest.writeParcelable(layout, flags);
        // writeMap stores each entry with type tags, and readHashMap in the constructor rebuilds
        // it as a HashMap.
        dest.writeMap(strings);
        dest.writeString(tenantId);
        dest.writeString(secret);
        dest.writeString(userId);
        dest.writeString(initEndpoint);
        dest.writeString(endEndpoint);
        dest.writeString(awsPoolId);
        dest.writeString(awsPoolRegion);
        dest.writeString(awsRekognitionRegion);
        dest.writeString(ocrEndpoint);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte((byte) (forceMainberg ? 1 : 0));
        dest.writeByte((byte) (checkDoubleFaceRotations ? 1 : 0));
        dest.writeString(rotationPositions);
        dest.writeString(sessionId);
        dest.writeValue(receivedEvent);
    }

    /**
     * Android locates this public static field by name to rebuild instances and arrays from a
     * parcel.
     */
    public static final Creator<FaroConfiguration> CREATOR = new Creator<FaroConfiguration>() {
        @Override
        public FaroConfiguration createFromParcel(Parcel in) {
            return new FaroConfiguration(in);
        }

        @Override
        public FaroConfiguration[] newArray(int size) {
            return new FaroConfiguration[size];
        }
    };

    protected FaroConfiguration(Parcel in) {
        UDID = in.readString();
        layout = in.readParcelable(FaroLayoutConfiguration.class.getClassLoader());
        // String's class loader is enough because the map is declared to hold only strings.
        strings = in.readHashMap(String.class.getClassLoader());
        tenantId = in.readString();
        this.secret = in.readString();
        this.userId = in.readString();
        this.initEndpoint = in.readString();
        this.endEndpoint = in.readString();
        this.awsPoolId = in.readString();
        this.awsPoolRegion = in.readString();
        this.awsRekognitionRegion = in.readString();
        this.ocrEndpoint = in.readString();
        this.forceMainberg = in.readByte() != 0;
        this.checkDoubleFaceRotations = in.readByte() != 0;
        this.rotationPositions = in.readString();
        this.sessionId = in.readString();
        // readValue returns Object, so the cast restores the Long, with null included.
        this.receivedEvent = (Long) in.readValue(Long.class.getClassLoader());
    }
}
