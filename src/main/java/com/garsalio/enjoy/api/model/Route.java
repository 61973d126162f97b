package com.garsalio.enjoy.api.model;

import java.util.List;

/**
 * One route of a directions answer: a leg for each stretch between two waypoints.
 */
public class Route {
    private List<Legs> legs;

    public List<Legs> getLegs() {
        return legs;
    }
}
