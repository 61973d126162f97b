/*
 * Identifies a document to process by kind, country and an optional template name. It is
 * Parcelable so it can be nested inside other parcels, such as an operation. The parcel stores the
 * kind by enum name, followed by the country and the template, and the private Parcel constructor
 * reads them back in that order.
 */
package it.jaldenor.faro.models;

import android.os.Parcel;
import android.os.Parcelable;

import it.jaldenor.faro.enums.FaroDocumentKind;

public class FaroDocument implements Parcelable {

    private FaroDocumentKind documentKind;
    private String country;
    private String template;

    public FaroDocument(FaroDocumentKind documentKind, String country, String template){
        this.documentKind = documentKind;
        this.country = country;
        this.template = template;
    }

    public FaroDocument(FaroDocumentKind documentKind, String country){
        // Without a template argument the field becomes the empty string rather than null.
        this(documentKind, country, "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountry() {
        return country;
    }

    public FaroDocumentKind getDocumentKind() {
        return documentKind;
    }

    public String getTemplate() {
        return template;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // documentKind must be non-null here. On reading, valueOf throws IllegalArgumentException
        // if the name matches no constant.
        dest.writeString(this.documentKind.toString());
        dest.writeString(this.country);
        dest.writeString(this.template);
    }

    private FaroDocument(Parcel in) {
        this.documentKind = FaroDocumentKind.valueOf(in.readString());
        this.country = in.readString();
        this.template = in.readString();
    }

    public static final Creator<FaroDocument> CREATOR = new Creator<FaroDocument>() {
        @Override
        public FaroDocument createFromParcel(Parcel source) {
            return new FaroDocument(source);
        }

        @Override
        public FaroDocument[] newArray(int size) {
            return new FaroDocument[size];
        }
    };
}
