/*
 * Groups one bluecar identifier with its security, encryption, seed, circle and device sections,
 * each a nested JSON object. The getters return the nested objects as stored, which may be null.
 * Throwing on null happens only inside the type and key getters of Circle, Encryption and Seed,
 * not here.
 */
package com.telnono.bluecarenjoy2.response.model;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class Key {


    @JsonProperty("bluecarId")
    private Integer bluecarId;

    @JsonProperty("security")
    private Security security;

    @JsonProperty("encryption")
    private Encryption encryption;

    @JsonProperty("seed")
    private Seed seed;

    @JsonProperty("circle")
    private Circle circle;

    @JsonProperty("device")
    private Device device;


    public Integer getBluecarId() {
        // A boxed Integer, so it is null when the JSON lacks the field.
        return bluecarId;
    }

    public Circle getCircle() {
        return circle;
    }

    public Device getDevice() {
        return device;
    }

    public Encryption getEncryption() {
        return encryption;
    }

    public Security getSecurity() {
        return security;
    }

    public Seed getSeed() {
        return seed;
    }

    public void setBluecarId(int bluecarId) {
        this.bluecarId = bluecarId;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setEncryption(Encryption encryption) {
        this.encryption = encryption;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }

    @Override
    public String toString() {
        // String concatenation calls each nested object's toString, so a null section prints as
        // "null" instead of throwing. Seed is not part of this text.
        return "Key{" +
          "bluecarId = '" + bluecarId + '\'' +
          ",security = '" + security + '\'' +
          ",encryption = '" + encryption + '\'' +
          ",circle = '" + circle + '\'' +
          ",device = '" + device + '\'' +
          "}";
    }
}
