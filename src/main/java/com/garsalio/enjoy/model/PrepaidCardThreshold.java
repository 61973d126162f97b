/*
 * Serializable holder pairing a description text with an integer threshold, read and written only
 * through plain getters and setters.
 */
package com.garsalio.enjoy.model;

import java.io.Serializable;

public class PrepaidCardThreshold implements Serializable {
    private String description;
    private int threshold;

    public String getDescription() {
        return description;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
