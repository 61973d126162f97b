package it.jaldenor.faro.enums;

/**
 * What FaroActivity is started for.
 */
public enum FaroOperationType {
    DOCUMENT_ACQUISITION,
    LIVENESS,
    DOCUMENT_SELFIE
}
