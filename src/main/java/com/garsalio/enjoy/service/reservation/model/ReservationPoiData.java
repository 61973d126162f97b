/*
 * Holds a reservation point of interest mapped from JSON by Gson, with a name, address, attribute
 * list, coordinates and ids, plus a distance string that is filled only through its setter.
 * Identity rests on poiId alone, so hash-based sets and maps treat records with the same poiId as
 * one. A static filter helper with its own Predicate interface picks matching elements out of any
 * collection.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.wrapper.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ReservationPoiData implements Serializable {

    @SerializedName("addres")
    private String addres;

    @SerializedName("attributes")
    private List<ReservationPoiAttributeData> attributes;

    @SerializedName("name")
    private String name;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("poiId")
    private Integer poiId;

    @SerializedName("poiTypeId")
    private Integer poiTypeId;

    /**
     * Has no annotation, so Gson maps it by its field name; setDistance fills it in code.
     */
    private String distance;


    /**
     * Returns a new ArrayList of the elements for which predicate.apply is true, in the iteration
     * order of target. A null target gives an empty list, and predicate must be non-null once
     * target has elements.
     */
    public static <T> Collection <T> filter(Collection <T> target, Predicate<T> predicate) {
        Collection <T> result = new ArrayList<T>();
        if (target == null)
            return result;
        for (T element: target) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public interface Predicate<T> { boolean apply(T type); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReservationPoiData)) return false;
        ReservationPoiData that = (ReservationPoiData) o;
        // Accepts a null poiId, as hashCode does.
        return Objects.equals(poiId, that.poiId);
    }

    @Override
    public int hashCode() {
        // Built from poiId alone, so records that are equal always hash alike, including two
        // records whose poiId is null.
        return Objects.hash(poiId);
    }

    public String getAddress() {
        return addres;
    }

    public List<ReservationPoiAttributeData> getAttributes() {
        return attributes;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public LatLng getLocationData() {
        // Returns a LatLng only when both coordinates are above zero. A point at zero or at any
        // negative latitude or longitude, such as one south of the equator, gives null, as does a
        // record whose doubles were never set and so stay 0.
        if (getLatitude() > 0 && getLongitude() > 0) {
            return new LatLng(getLatitude(), getLongitude());
        }

        return null;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public Integer getPoiId() {
        return poiId;
    }

    public Integer getPoiTypeId() {
        return poiTypeId;
    }

    public void setAddress(String address) {
        this.addres = address;
    }

    public void setAttributes(List<ReservationPoiAttributeData> attributes) {
        this.attributes = attributes;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(Integer poiId) {
        this.poiId = poiId;
    }

    public void setPoiTypeId(Integer poiTypeId) {
        this.poiTypeId = poiTypeId;
    }

}
