package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * Driving-style score of a rental, as the server writes it (decimal comma allowed).
 */
public class ScoreData implements Serializable {
    @Expose
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
