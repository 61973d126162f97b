/*
 * Holds one timing record: an action, a transaction id, a success flag, an info text and three
 * timestamps, all public and boxed so that any of them may be null.
 */
package it.dg.faro2.Model;

public class FaroTimeReport {
    public String action;
    public String transactionId;
    public Boolean isSuccess;
    public String info;
    public Long activeStartTime;
    public Long passiveStartTime;
    public Long passiveEndTime;

    /**
     * Stores each argument as given, with no checks and no ordering enforced between the start and
     * end times.
     */
    public FaroTimeReport(String action, String transactionId, Boolean isSuccess, String info, Long activeStartTime, Long passiveStartTime, Long passiveEndTime) {
        this.action = action;
        this.transactionId = transactionId;
        this.isSuccess = isSuccess;
        this.info = info;
        this.activeStartTime = activeStartTime;
        this.passiveStartTime = passiveStartTime;
        this.passiveEndTime = passiveEndTime;
    }
}
