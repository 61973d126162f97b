package com.garsalio.enjoy.api.model;

import java.util.List;

/**
 * Answer of the maps directions service: the routes found, best first, and the status.
 */
public class Directions {
    private List<Route> routes;
    private String status;

    public List<Route> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }
}
