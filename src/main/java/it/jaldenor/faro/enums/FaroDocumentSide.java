package it.jaldenor.faro.enums;

/**
 * Side of a document; for liveness tasks FRONT is the normal set and REAR the eyes-closed set.
 */
public enum FaroDocumentSide {
    FRONT,
    REAR
}
