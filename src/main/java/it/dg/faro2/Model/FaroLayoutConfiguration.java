/*
 * Holds the colours of the liveness screens as strings, with Gson @SerializedName keys, and passes
 * them between components as a Parcelable. Each getter returns its stored value when that value is
 * non-null and non-empty, and otherwise returns a fixed hex colour, so callers always get a
 * non-empty string. The parcel methods copy the raw fields rather than the getter results. Missing
 * values therefore stay missing across a parcel and still fall back to their defaults after
 * unparcelling.
 */
package it.dg.faro2.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaroLayoutConfiguration implements Parcelable {
    @SerializedName("livenessPrimaryBackground")
    private String livenessPrimaryBackground;
    @SerializedName("livenessPrimaryLabel")
    private String livenessPrimaryLabel;
    @SerializedName("livenessBackground")
    private String livenessBackground;
    @SerializedName("livenessLabel")
    private String livenessLabel;
    @SerializedName("livenessErrorBackground")
    private String livenessErrorBackground;
    @SerializedName("livenessErrorLabel")
    private String livenessErrorLabel;
    @SerializedName("livenessWarningBackground")
    private String livenessWarningBackground;
    @SerializedName("livenessWarningLabel")
    private String livenessWarningLabel;
    @SerializedName("livenessPreviewBorder")
    private String livenessPreviewBorder;
    @SerializedName("livenessLoading")
    private String livenessLoading;

    /**
     * Fields start null, so every getter returns its default until a value is set.
     */
    public FaroLayoutConfiguration() {
    }

    /**
     * Private: code outside this class cannot change a colour through these setters.
     */
    private void setLivenessBackground(String livenessBackground) {
        this.livenessBackground = livenessBackground;
    }

    private void setLivenessErrorBackground(String livenessErrorBackground) {
        this.livenessErrorBackground = livenessErrorBackground;
    }

    private void setLivenessErrorLabel(String livenessErrorLabel) {
        this.livenessErrorLabel = livenessErrorLabel;
    }

    private void setLivenessLabel(String livenessLabel) {
        this.livenessLabel = livenessLabel;
    }

    private void setLivenessLoading(String livenessLoading) {
        this.livenessLoading = livenessLoading;
    }

    private void setLivenessPreviewBorder(String livenessPreviewBorder) {
        this.livenessPreviewBorder = livenessPreviewBorder;
    }

    private void setLivenessPrimaryBackground(String livenessPrimaryBackground) {
        this.livenessPrimaryBackground = livenessPrimaryBackground;
    }

    private void setLivenessPrimaryLabel(String livenessPrimaryLabel) {
        this.livenessPrimaryLabel = livenessPrimaryLabel;
    }

    private void setLivenessWarningBackground(String livenessWarningBackground) {
        this.livenessWarningBackground = livenessWarningBackground;
    }

    private void setLivenessWarningLabel(String livenessWarningLabel) {
        this.livenessWarningLabel = livenessWarningLabel;
    }

    /**
     * Returns zero because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getLivenessBackground() {
        // Null and empty both count as missing. Example: livenessBackground "" yields "#FFFFFF",
        // while "#000000" comes back as given.
        if (livenessBackground != null && !livenessBackground.isEmpty()) {
            return livenessBackground;
        } else {
            return "#FFFFFF";
        }
    }

    public String getLivenessErrorBackground() {
        // The error pair shares its defaults with the warning pair: the backgrounds fall back to
        // "#ECF9FA" and the labels to "#067984".
        if (livenessErrorBackground != null && !livenessErrorBackground.isEmpty()) {
            return livenessErrorBackground;
        } else {
            return "#ECF9FA";
        }
    }

    public String getLivenessErrorLabel() {
        if (livenessErrorLabel != null && !livenessErrorLabel.isEmpty()) {
            return livenessErrorLabel;
        } else {
            return "#067984";
        }
    }

    public String getLivenessLabel() {
        // The value is not checked as a colour: any non-empty string is returned unchanged, even
        // one a colour parser would reject.
        if (livenessLabel != null && !livenessLabel.isEmpty()) {
            return livenessLabel;
        } else {
            return "#333333";
        }
    }

    /**
     * Each getter checks only its own field, so configuring one colour leaves all the others on
     * their defaults.
     */
    public String getLivenessLoading() {
        if (livenessLoading != null && !livenessLoading.isEmpty()) {
            return livenessLoading;
        } else {
            return "#C40F23";
        }
    }

    public String getLivenessPreviewBorder() {
        if (livenessPreviewBorder != null && !livenessPreviewBorder.isEmpty()) {
            return livenessPreviewBorder;
        } else {
            return "#AEB3B7";
        }
    }

    public String getLivenessPrimaryBackground() {
        if (livenessPrimaryBackground != null && !livenessPrimaryBackground.isEmpty()) {
            return livenessPrimaryBackground;
        } else {
            return "#FFD300";
        }
    }

    public String getLivenessPrimaryLabel() {
        if (livenessPrimaryLabel != null && !livenessPrimaryLabel.isEmpty()) {
            return livenessPrimaryLabel;
        } else {
            // Same default as getLivenessLabel, so both labels match unless one of them is
            // configured.
            return "#333333";
        }
    }

    public String getLivenessWarningBackground() {
        if (livenessWarningBackground != null && !livenessWarningBackground.isEmpty()) {
            return livenessWarningBackground;
        } else {
            return "#ECF9FA";
        }
    }

    public String getLivenessWarningLabel() {
        if (livenessWarningLabel != null && !livenessWarningLabel.isEmpty()) {
            return livenessWarningLabel;
        } else {
            return "#067984";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field; writeString accepts null, so
        // unset colours round-trip as null.
        dest.writeString(livenessPrimaryBackground);
        dest.writeString(livenessPrimaryLabel);
        dest.writeString(livenessBackground);
        dest.writeString(livenessLabel);
        dest.writeString(livenessErrorBackground);
        dest.writeString(livenessErrorLabel);
        dest.writeString(livenessWarningBackground);
        dest.writeString(livenessWarningLabel);
        dest.writeString(livenessPreviewBorder);
        dest.writeString(livenessLoading);
    }

    /**
     * Android finds this public static field by name to rebuild instances and arrays from a
     * parcel.
     */
    public static final Creator<FaroLayoutConfiguration> CREATOR = new Creator<FaroLayoutConfiguration>() {
        @Override
        public FaroLayoutConfiguration createFromParcel(Parcel in) {
            return new FaroLayoutConfiguration(in);
        }

        @Override
        public FaroLayoutConfiguration[] newArray(int size) {
            return new FaroLayoutConfiguration[size];
        }
    };

    /**
     * Protected, so code outside the package and subclasses obtains parcelled instances through
     * CREATOR.
     */
    protected FaroLayoutConfiguration(Parcel in) {
        // Reads in the same order writeToParcel wrote; any mismatch would put each colour into the
        // wrong field.
        livenessPrimaryBackground = in.readString();
        livenessPrimaryLabel = in.readString();
        livenessBackground = in.readString();
        livenessLabel = in.readString();
        livenessErrorBackground = in.readString();
        livenessErrorLabel = in.readString();
        livenessWarningBackground = in.readString();
        livenessWarningLabel = in.readString();
        livenessPreviewBorder = in.readString();
        livenessLoading = in.readString();
    }
}
