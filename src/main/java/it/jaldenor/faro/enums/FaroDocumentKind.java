package it.jaldenor.faro.enums;

/**
 * Kind of document the SDK acquires; the server names them by the codes of DocumentHelper.
 */
public enum FaroDocumentKind {
    IDENTITY_CARD,
    PASSPORT,
    DRIVING_LICENSE,
    INTERNATIONAL_DRIVING_LICENSE,
    CERTIFIED_TRANSLATION,
    OTHER
}
