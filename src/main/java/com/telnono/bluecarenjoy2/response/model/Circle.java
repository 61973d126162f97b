/*
 * Holds a circle type and key read from JSON. Both getters throw a NullPointerException with a
 * message instead of returning null, so a missing field fails where it is first read.
 */
package com.telnono.bluecarenjoy2.response.model;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class Circle {

    @JsonProperty("type")
    private String type;

    @JsonProperty("key")
    private String key;

    public String getKey() {
        // Only null fails; an empty string is returned as it is.
        if (key != null)
            return key;
        throw new NullPointerException("keyCircle cannot be null");
    }

    public String getType() {
        if (type != null)
            return type;
        throw new NullPointerException("typeCircle cannot be null");
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null prints as "null" here rather than throwing as the
        // getters do.
        return "Circle{" +
          "type = '" +
          type +
          '\'' +
          ",key = '" +
          key +
          '\'' +
          "}";
    }
}
