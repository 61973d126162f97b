/*
 * Holds the encryption type and key read from JSON. Each getter throws a NullPointerException
 * naming its field when that field is null, so a caller gets either the value or an exception.
 */
package com.telnono.bluecarenjoy2.response.model;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class Encryption {

    @JsonProperty("type")
    private String type;

    @JsonProperty("key")
    private String key;

    public String getKey() {
        // Only null throws; an empty string passes through.
        if (key != null)
            return key;
        throw new NullPointerException("keyEncryption cannot be null");
    }
    public String getType() {
        if (type != null)
            return type;
        throw new NullPointerException("typeEncryption cannot be null");
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Unlike the getters, prints a null field as "null" instead of throwing.
        return "Encryption{" +
          "type = '" + type + '\'' +
          ",key = '" + key + '\'' +
          "}";
    }
}
