/*
 * Immutable value holding a document kind, a country and whether the front and rear sides exist,
 * made Parcelable so it can pass between Android components. The parcel layout is the kind name,
 * then the country, then the rear flag, then the front flag, and the Parcel constructor reads them
 * back in that same order.
 */
package it.jaldenor.faro.models;

import android.os.Parcel;
import android.os.Parcelable;

import it.jaldenor.faro.enums.FaroDocumentKind;

public class FaroAvailableDocument implements Parcelable {

  private FaroDocumentKind kind;
  private String country;
  private Boolean hasFront;
  private Boolean hasRear;

  public FaroAvailableDocument(FaroDocumentKind kind, String country, Boolean hasFront, Boolean hasRear) {
    this.kind = kind;
    this.country = country;
    this.hasFront = hasFront;
    this.hasRear = hasRear;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getCountry() {
    return country;
  }

  public Boolean getHasFront() {
    return hasFront;
  }

  public Boolean getHasRear() {
    return hasRear;
  }

  public FaroDocumentKind getKind() {
    return kind;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // kind is stored by enum name, so it must be non-null here or toString throws
    // NullPointerException.
    dest.writeString(this.kind.toString());
    dest.writeString(this.country);
    // Each nullable Boolean is packed into one byte: 0 for null, 1 for true, 2 for false, so
    // hasRear=false writes 2. Rear is written before front, and the reader must follow that order.
    dest.writeByte((byte) (this.hasRear == null ? 0 : this.hasRear ? 1 : 2));
    dest.writeByte((byte) (this.hasFront == null ? 0 : this.hasFront ? 1 : 2));
  }

  protected FaroAvailableDocument(Parcel in) {
    // valueOf throws IllegalArgumentException if the stored name matches no constant.
    this.kind = FaroDocumentKind.valueOf(in.readString());
    this.country = in.readString();
    byte hasRearTmp = in.readByte();
    // Byte 0 restores null, and any value other than 1 (normally 2) restores false.
    this.hasRear = hasRearTmp == 0 ? null : hasRearTmp == 1;
    byte hasFrontTmp = in.readByte();
    this.hasFront = hasFrontTmp == 0 ? null : hasFrontTmp == 1;
  }

  public static final Creator<FaroAvailableDocument> CREATOR = new Creator<FaroAvailableDocument>() {
    @Override
    public FaroAvailableDocument createFromParcel(Parcel source) {
      return new FaroAvailableDocument(source);
    }

    @Override
    public FaroAvailableDocument[] newArray(int size) {
      return new FaroAvailableDocument[size];
    }
  };
}
