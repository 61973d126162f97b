/*
 * Mutable description of one unit of work: an operation type plus, optionally, the document, which
 * side of it to handle and whether the result needs validation. Three constructors set growing
 * subsets of these fields, and the setters fill or change them later; any field not given stays
 * null. Unlike the other models here it is not Parcelable.
 */
package it.jaldenor.faro.models;

import it.jaldenor.faro.enums.FaroDocumentSide;
import it.jaldenor.faro.enums.FaroOperationType;

public class FaroDocumentTask {

    private FaroOperationType operationType;
    private FaroDocument document;
    private FaroDocumentSide side;
    /**
     * Boxed Boolean, so null can mean "not specified" as distinct from false.
     */
    private Boolean needsValidation;

    /**
     * Leaves document, side and needsValidation null.
     */
    public FaroDocumentTask(FaroOperationType operationType) {
        this.operationType = operationType;
    }

    public FaroDocument getDocument() {
        return document;
    }

    public Boolean getNeedsValidation() {
        return needsValidation;
    }

    public FaroOperationType getOperationType() {
        return operationType;
    }

    public FaroDocumentSide getSide() {
        return side;
    }

    public void setDocument(FaroDocument document) {
        this.document = document;
    }

    public void setNeedsValidation(Boolean needsValidation) {
        this.needsValidation = needsValidation;
    }

    public void setOperationType(FaroOperationType operationType) {
        this.operationType = operationType;
    }

    public void setSide(FaroDocumentSide side) {
        this.side = side;
    }

    /**
     * Sets only the type and the side; document and needsValidation stay null.
     */
    public FaroDocumentTask(FaroOperationType operationType, FaroDocumentSide side) {
        this.operationType = operationType;
        this.side = side;
    }

    public FaroDocumentTask(FaroOperationType operationType, FaroDocument document, FaroDocumentSide side, Boolean needsValidation) {
        this.operationType = operationType;
        this.document = document;
        this.side = side;
        this.needsValidation = needsValidation;
    }
}
