package it.jaldenor.faro.server.data;

import it.jaldenor.faro.enums.FaroDocumentKind;
import it.jaldenor.faro.models.FaroDocument;

import java.io.File;

/**
 * A document to analyze: its kind, country and template, the zip of its captured sides and the
 * transaction id the time report repeats.
 */
public class ValidationRequest {

    public FaroDocumentKind kind;
    public String country;
    public String template;
    public File zip;
    public String transactionId;

    public ValidationRequest(FaroDocument document, File zip, String transactionId) {
        this.kind = document.getDocumentKind();
        this.country = document.getCountry();
        this.template = document.getTemplate();
        this.zip = zip;
        this.transactionId = transactionId;
    }
}
