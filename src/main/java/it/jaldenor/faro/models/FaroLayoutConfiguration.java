/*
 * Holds ten color strings that theme the UI, filled from JSON keys of the same names and parceled
 * between components. Each getter returns the stored value when it is non-null and non-empty, and
 * otherwise a fixed default, so callers never receive null or an empty string. The raw values,
 * null included, are what get parceled, so the defaults are applied again after unparceling rather
 * than stored.
 */
package it.jaldenor.faro.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaroLayoutConfiguration implements Parcelable {

    /**
     * Stored values are kept raw and may be null or empty; read them only through the getters so
     * the defaults apply.
     */
    @SerializedName("primaryColor") private String primaryColor;
    @SerializedName("secondaryColor") private String secondaryColor;
    @SerializedName("primaryTextColor") private String primaryTextColor;
    @SerializedName("secondaryTextColor") private String secondaryTextColor;
    @SerializedName("photoTextColor") private String photoTextColor;
    @SerializedName("titleTextColor") private String titleTextColor;
    @SerializedName("primaryOverlayColor") private String primaryOverlayColor;
    @SerializedName("secondaryOverlayColor") private String secondaryOverlayColor;
    @SerializedName("commandBackgroundColor") private String commandBackgroundColor;
    @SerializedName("infoTextColor") private String infoTextColor;

    @Override
    public int describeContents() { return 0; }

    /**
     * These setters are private, and the only declared constructor takes a Parcel, so outside code
     * has no setter or public constructor for changing the colors.
     */
    private void setCommandBackgroundColor(String commandBackgroundColor) {
        this.commandBackgroundColor = commandBackgroundColor;
    }

    private void setInfoTextColor(String infoTextColor) {
        this.infoTextColor = infoTextColor;
    }

    private void setPhotoTextColor(String photoTextColor) {
        this.photoTextColor = photoTextColor;
    }

    private void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    private void setPrimaryOverlayColor(String primaryOverlayColor) {
        this.primaryOverlayColor = primaryOverlayColor;
    }

    private void setPrimaryTextColor(String primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    private void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    private void setSecondaryOverlayColor(String secondaryOverlayColor) {
        this.secondaryOverlayColor = secondaryOverlayColor;
    }

    private void setSecondaryTextColor(String secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    private void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public String getCommandBackgroundColor() {
        // For example, null or "" yields the default, while "#123456" is returned unchanged with
        // no format check; a malformed value only fails later when it is parsed, for example by
        // ColorHelper.
        return commandBackgroundColor != null && !commandBackgroundColor.isEmpty() ? commandBackgroundColor : "#88000000";
    }

    public String getInfoTextColor() {
        return infoTextColor != null && !infoTextColor.isEmpty() ? infoTextColor : "#707070";
    }

    public String getPhotoTextColor() {
        return photoTextColor != null && !photoTextColor.isEmpty() ? photoTextColor : "#FFFFFF";
    }

    public String getPrimaryColor() {
        // The primary, primary overlay and primary text getters share the same default, so leaving
        // all three unset gives them one color.
        return primaryColor != null && !primaryColor.isEmpty() ? primaryColor : "#C40022";
    }

    public String getPrimaryOverlayColor() {
        return primaryOverlayColor != null && !primaryOverlayColor.isEmpty() ? primaryOverlayColor : "#C40022";
    }

    public String getPrimaryTextColor() {
        return primaryTextColor != null && !primaryTextColor.isEmpty() ? primaryTextColor : "#C40022";
    }

    public String getSecondaryColor() {
        return secondaryColor != null && !secondaryColor.isEmpty() ? secondaryColor : "#FDD500";
    }

    public String getSecondaryOverlayColor() {
        // The secondary overlay, photo text and title text getters also share one default string.
        return secondaryOverlayColor != null && !secondaryOverlayColor.isEmpty() ? secondaryOverlayColor : "#FFFFFF";
    }

    public String getSecondaryTextColor() {
        return secondaryTextColor != null && !secondaryTextColor.isEmpty() ? secondaryTextColor : "#000000";
    }

    public String getTitleTextColor() {
        return titleTextColor != null && !titleTextColor.isEmpty() ? titleTextColor : "#FFFFFF";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout, and the Parcel constructor must read the ten
        // strings in the same sequence or values land in the wrong fields.
        dest.writeString(this.primaryColor);
        dest.writeString(this.secondaryColor);
        dest.writeString(this.primaryTextColor);
        dest.writeString(this.secondaryTextColor);
        dest.writeString(this.photoTextColor);
        dest.writeString(this.titleTextColor);
        dest.writeString(this.primaryOverlayColor);
        dest.writeString(this.secondaryOverlayColor);
        dest.writeString(this.commandBackgroundColor);
        dest.writeString(this.infoTextColor);
    }

    /**
     * Strings come back exactly as written, nulls included, because the defaults live only in the
     * getters.
     */
    protected FaroLayoutConfiguration(Parcel in) {
        this.primaryColor = in.readString();
        this.secondaryColor = in.readString();
        this.primaryTextColor = in.readString();
        this.secondaryTextColor = in.readString();
        this.photoTextColor = in.readString();
        this.titleTextColor = in.readString();
        this.primaryOverlayColor = in.readString();
        this.secondaryOverlayColor = in.readString();
        this.commandBackgroundColor = in.readString();
        this.infoTextColor = in.readString();
    }

    public static final Parcelable.Creator<FaroLayoutConfiguration> CREATOR = new Parcelable.Creator<FaroLayoutConfiguration>() {
        @Override
        public FaroLayoutConfiguration createFromParcel(Parcel source) {
            return new FaroLayoutConfiguration(source);
        }

        @Override
        public FaroLayoutConfiguration[] newArray(int size) {
            return new FaroLayoutConfiguration[size];
        }
    };
}
