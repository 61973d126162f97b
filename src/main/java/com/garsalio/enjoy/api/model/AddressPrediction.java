package com.garsalio.enjoy.api.model;

import java.util.List;

/**
 * Answer of the place autocomplete service: the predicted places for the typed text.
 */
public class AddressPrediction {
    private List<Prediction> predictions;
    private String status;

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public String getStatus() {
        return status;
    }
}
