/*
 * Pairs an id with a count and stamps it with the creation time in epoch milliseconds. The count
 * can change later, but the id and timestamp cannot.
 */
package com.garsalio.enjoy.model;

import java.util.Calendar;

public class TimedCount {

    private int id;
    private int count;
    private long timestamp;

    /**
     * A null id throws when it is unboxed to int.
     */
    public TimedCount(Integer id, int count) {
        this.id = id;
        this.count = count;
        this.timestamp = Calendar.getInstance().getTimeInMillis();
    }


    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
