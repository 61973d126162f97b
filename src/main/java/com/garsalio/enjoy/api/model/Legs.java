package com.garsalio.enjoy.api.model;

import java.util.List;

/**
 * One leg of a route: its length and travel time (as text and value) and its steps.
 */
public class Legs {
    private TextValue distance;
    private TextValue duration;
    private List<Step> steps;

    public TextValue getDistance() {
        return distance;
    }

    public TextValue getDuration() {
        return duration;
    }

    public List<Step> getSteps() {
        return steps;
    }

    /**
     * A measure as the service writes it: readable text ("1.2 km", "5 mins") and the value in
     * metres or seconds.
     */
    public static class TextValue {
        private String text;
        private long value;

        public String getText() {
            return text;
        }

        public long getValue() {
            return value;
        }
    }
}
