package it.jaldenor.faro.server.data;

/**
 * Outcome of an analysis: success is false when the server did not recognize the document, and data
 * is then null.
 */
public class ValidationResult {

    public boolean success;
    public String message;
    public ValidationResultData data;

    public ValidationResult(boolean success, String message, ValidationResultData data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }
}
