/*
 * Holds the JSON answer of the geocoding service as read by Gson: a status and a list of places.
 * Each place has its formatted address, address parts, geometry and name. SerializedName maps the
 * service's snake_case keys onto the fields, and missing object keys leave fields null.
 */
package com.garsalio.enjoy.api.model;

import com.garsalio.enjoy.wrapper.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the geocoding service: the places matching an address or a position.
 */
public class GeocodeDetail {
    /**
     * This is null when the answer has no results key, and it may also be empty.
     */
    private List<Result> results;
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A place: its address, parts and position.
     */
    public static class Result {
        @SerializedName("formatted_address")
        private String formattedAddress;

        @SerializedName("address_components")
        private List<AddressComponent> addressComponents;

        /**
         * The position sits two levels down, in geometry.location.
         */
        private Geometry geometry;

        private String name;

        public String getFormatted_address() {
            return formattedAddress;
        }

        public List<AddressComponent> getAddressComponents() {
            return addressComponents;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A part of an address (street number, route, locality, ...) in long and short form.
     */
    public static class AddressComponent {
        @SerializedName("long_name")
        private String longName;

        @SerializedName("short_name")
        private String shortName;

        /**
         * These are the kinds of this part, such as "route"; ReferenceDetail.getAddressComponent
         * matches against them.
         */
        private List<String> types;

        public String getLongName() {
            return longName;
        }

        public String getShortName() {
            return shortName;
        }

        public List<String> getTypes() {
            return types;
        }
    }

    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * These are primitives, so a missing coordinate reads as 0 instead of null.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        /**
         * Builds a new wrapper on each call from the two doubles.
         */
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }
    }
}
