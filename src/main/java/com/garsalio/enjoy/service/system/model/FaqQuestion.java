/*
 * Holds one FAQ entry as the server sends it: the question, its answer and the vehicle type it
 * applies to. All three are exposed Gson strings, and the setters store them unchecked.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * A question of the FAQ with its answer and the vehicle type it concerns.
 */
public class FaqQuestion implements Serializable {
    @Expose
    private String question;

    @Expose
    private String answer;

    /**
     * Free text, with nothing here limiting it to a set of known types.
     */
    @Expose
    private String vehicleType;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
