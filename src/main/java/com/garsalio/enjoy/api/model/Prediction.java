package com.garsalio.enjoy.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A predicted place: its description, the reference that asks its details, and the terms of the
 * description.
 */
public class Prediction implements Serializable {
    private String description;
    private String reference;
    private List<Term> terms;

    public String getDescription() {
        return description;
    }

    public String getReference() {
        return reference;
    }

    public List<Term> getTerms() {
        return terms;
    }

    /**
     * A piece of the description and where it starts.
     */
    public static class Term implements Serializable {
        private int offset;
        private String value;

        public int getOffset() {
            return offset;
        }

        public String getValue() {
            return value;
        }
    }
}
