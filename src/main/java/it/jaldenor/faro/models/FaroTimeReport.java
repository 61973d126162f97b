/*
 * Mutable record of the timing and outcome of one action within a transaction. Its public fields
 * hold an action name, a transaction id, a success flag, info text and three timestamps. The
 * longer constructor also copies the kind and country from a FaroDocument and records a
 * failed-attempt count.
 */
package it.jaldenor.faro.models;

import it.jaldenor.faro.enums.FaroDocumentKind;

public class FaroTimeReport {
    public String action;
    public String transactionId;
    public FaroDocumentKind kind;
    public String country;
    public Boolean isSuccess;
    public String info;
    /**
     * Boxed Longs, so an unset time can be null; the unit is whatever callers supply.
     */
    public Long activeStartTime;
    public Long passiveStartTime;
    public Long passiveEndTime;
    public int failedAttempts;

    public FaroTimeReport(String action,
                   String transactionId,
                   Boolean isSuccess,
                   String info,
                   Long activeStartTime,
                   Long passiveStartTime,
                   Long passiveEndTime){
        this.action = action;
        this.transactionId = transactionId;
        this.isSuccess = isSuccess;
        this.info = info;
        this.activeStartTime = activeStartTime;
        this.passiveStartTime = passiveStartTime;
        this.passiveEndTime = passiveEndTime;
        // The short constructor leaves kind and country null and starts the failure count at zero.
        this.failedAttempts = 0;
    }

    public FaroTimeReport(String action,
                   String transactionId,
                   Boolean isSuccess,
                   String info,
                   Long activeStartTime,
                   Long passiveStartTime,
                   Long passiveEndTime,
                   FaroDocument document,
                   int attempts){
        // Delegates first so the shared fields are set, then replaces failedAttempts with
        // attempts. document must be non-null, or getDocumentKind throws NullPointerException.
        this(action, transactionId, isSuccess, info, activeStartTime, passiveStartTime, passiveEndTime);
        this.kind = document.getDocumentKind();
        this.country = document.getCountry();
        this.failedAttempts = attempts;
    }
}
