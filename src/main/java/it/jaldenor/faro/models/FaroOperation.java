/*
 * Pairs an operation type with the document it applies to and an optional attempt limit. It is
 * Parcelable so it can travel between Android components. The document is nested with its own
 * Parcelable format, and the parcel layout is the type name, then the document, then the attempt
 * limit, mirrored by the private Parcel constructor.
 */
package it.jaldenor.faro.models;

import android.os.Parcel;
import android.os.Parcelable;

import it.jaldenor.faro.enums.FaroDocumentKind;
import it.jaldenor.faro.enums.FaroOperationType;

public class FaroOperation implements Parcelable {

    private FaroOperationType operationType;
    private FaroDocument document;
    /**
     * -1 is kept when no limit is passed. This getter applies no default, unlike
     * FaroConfiguration.getMaxAttempts, so callers see the raw value.
     */
    private int maxAttempts = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    public FaroDocument getDocument() {
        return document;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public FaroOperationType getOperationType() {
        return operationType;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // operationType must be non-null here. The enum is stored by name and rebuilt with
        // valueOf, which throws on an unknown name.
        dest.writeString(operationType.toString());
        dest.writeParcelable(document, flags);
        dest.writeInt(maxAttempts);
    }

    public FaroOperation(FaroOperationType operationType) {
        this.operationType = operationType;
        // Without a document argument, a placeholder of kind OTHER with an empty country and an
        // empty template is used, so the document is never null after this constructor.
        document = new FaroDocument(FaroDocumentKind.OTHER, "");
    }

    public FaroOperation(FaroOperationType operationType, FaroDocument document) {
        this.operationType = operationType;
        // The given document may be null; writeParcelable then stores a null marker, and
        // readParcelable returns null on the other side.
        this.document = document;
    }

    public FaroOperation(FaroOperationType operationType, FaroDocument document, int maxAttempts){
        this.operationType = operationType;
        this.document = document;
        this.maxAttempts = maxAttempts;
    }

    private FaroOperation(Parcel in) {
        this.operationType = FaroOperationType.valueOf(in.readString());
        this.document = in.readParcelable(FaroDocument.class.getClassLoader());
        this.maxAttempts = in.readInt();
    }

    public static final Creator<FaroOperation> CREATOR = new Creator<FaroOperation>() {
        @Override
        public FaroOperation createFromParcel(Parcel source) {
            return new FaroOperation(source);
        }

        @Override
        public FaroOperation[] newArray(int size) {
            return new FaroOperation[size];
        }
    };
}
