/*
 * Holds a limited-traffic-zone notice from the server: the city names it covers, plus the title
 * and body text to show.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

/**
 * Limited-traffic-zone notice of the cities it names: its title and text.
 */
public class ZtlCityInfo implements Serializable {
    /**
     * One notice can cover several cities. The getter returns this list itself rather than a copy.
     */
    @Expose
    private List<String> city;

    @Expose
    private String title;

    @Expose
    private String body;

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
