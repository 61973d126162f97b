/*
 * Holds a seed type and key read from JSON. Both getters throw a NullPointerException with the
 * same message, so the message alone does not show which field was null.
 */
package com.telnono.bluecarenjoy2.response.model;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class Seed {

    @JsonProperty("type")
    private String type;

    @JsonProperty("key")
    private String key;

    public String getKey() {
        if (key != null)
            return key;
        // Only null throws; an empty key is returned as it is.
        throw new NullPointerException("SeedEncryption cannot be null");
    }

    public String getType() {
        if (type != null)
            return type;
        throw new NullPointerException("SeedEncryption cannot be null");
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null prints as "null".
        return "Seed{" +
          "type = '" + type + '\'' +
          ",key = '" + key + '\'' +
          "}";
    }
}
