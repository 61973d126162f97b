/*
 * Carries a device's numeric identifier and its advertisement identifier from JSON, with plain
 * getters and setters.
 */
package com.telnono.bluecarenjoy2.response.model;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class Device {

    @JsonProperty("bluecarId")
    private Integer bluecarId;

    @JsonProperty("advertisementId")
    private String advertisementId;

    public String getAdvertisementId() {
        return advertisementId;
    }

    public Integer getBluecarId() {
        return bluecarId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    public void setBluecarId(int bluecarId) {
        this.bluecarId = bluecarId;
    }

    @Override
    public String toString() {
        return "Device{" +
          "bluecarId = '" + bluecarId + '\'' +
          ",advertisementId = '" + advertisementId + '\'' +
          "}";
    }
}
