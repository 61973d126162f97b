/*
 * Mutable holder for an int count with a long lastUpdate value stored beside it; both start at
 * zero.
 */
package com.garsalio.enjoy.model;

public class CounterHolder {
    private int count;
    private long lastUpdate;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
