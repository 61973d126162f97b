/*
 * Describes one parking point of interest on a map layer: its ids, name, free and total bay
 * counts, free cars, address, attributes, and both a single latitude/longitude and a coordinate
 * string for several points. getCoordinateList turns that string into maps LatLng points, while
 * getLatLon wraps the single position in the app's own LatLng type. attributes, distance and
 * oneWay are the only fields with setters.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.android.m4b.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SystemParkingPoiLayerData implements Serializable {

    @SerializedName("poiId")
    private Integer poiId;

    @SerializedName("poiTypeId")
    private Integer poiTypeId;

    @SerializedName("name")
    private String name;

    @SerializedName("freeCars")
    private Integer freeCars;

    @SerializedName("freeBay")
    private Integer freeBay;

    @SerializedName("totalBay")
    private Integer totalBay;

    @SerializedName("parkingID")
    private Integer parkingID;

    @SerializedName("featureCollection")
    private String featureCollection;

    @Expose
    @SerializedName("coordinates")
    protected String coordinates;

    /**
     * Both coordinates start at 0.0, because longitude is initialised from latitude's value; this
     * relies on latitude being declared first. An object whose JSON lacks these keys therefore
     * still reports a position at 0,0 from getLatLon rather than null.
     */
    @SerializedName("latitude")
    private Double latitude = 0.0;

    @SerializedName("longitude")
    private Double longitude = latitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @SerializedName("addres")
    private String address;

    @SerializedName("attributes")
    protected List<ReservationPoiAttributeData> attributes;

    public void setAttributes(List<ReservationPoiAttributeData> attributes) {
        this.attributes = attributes;
    }

    public List<ReservationPoiAttributeData> getAttributes() {
        return attributes;
    }

    private String distance;

    private boolean oneWay;


    public Integer getParkingID() {
        return parkingID;
    }

    public Integer getPoiId() {
        return poiId;
    }

    public Integer getPoiTypeId() {
        return poiTypeId;
    }

    public String getName() {
        return name;
    }

    /**
     * Parses the coordinates string: points separated by ';', each point as "lon*lat*z".
     */
    public List<LatLng> getCoordinateList() {
        List<LatLng> latLngList = new ArrayList<>();
        // A null string yields an empty list, never null, so callers can iterate the result
        // directly.
        if (coordinates != null) {
            StringTokenizer st = new StringTokenizer(coordinates, ";");
            while (st.hasMoreElements()) {
                String latLng = st.nextToken();
                // Tokens without a '*' are skipped silently.
                if (latLng.contains("*")) {
                    StringTokenizer st2 = new StringTokenizer(latLng, "*");
                    // Only three-part points are used, and the third part is never read; a point
                    // with two or four parts is dropped. Example: "9.19*45.46*0;9.20*45.47*0"
                    // yields two points, (45.46, 9.19) and (45.47, 9.20).
                    if (st2.countTokens() == 3) {
                        // Longitude comes first in the string, so the order is swapped when
                        // building LatLng(lat, lon). A non-numeric part makes parseDouble throw
                        // NumberFormatException, which escapes this method.
                        double lon = Double.parseDouble(st2.nextToken());
                        double lat = Double.parseDouble(st2.nextToken());
                        latLngList.add(new LatLng(lat, lon));
                    }
                }
            }
        }
        return latLngList;
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTotalBay() {
        // Returns a display string: 12 becomes "12", and a missing count becomes "--".
        if (this.totalBay != null)
            return String.valueOf(this.totalBay);
        return "--";
    }

    public Integer getFreeBay() {
        return freeBay;
    }

    public Integer getFreeCars() {
        return freeCars;
    }

    public String getAddress() {
        return address;
    }

    public String getFeatureCollection() {
        return featureCollection;
    }

    /**
     * Returns null when either coordinate is null; otherwise wraps them in
     * com.garsalio.enjoy.wrapper.LatLng rather than the maps type.
     */
    public com.garsalio.enjoy.wrapper.LatLng getLatLon() {
        return (latitude != null && longitude != null) ? new com.garsalio.enjoy.wrapper.LatLng(latitude, longitude) : null;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public void setOneWay(boolean oneWay) {
        this.oneWay = oneWay;
    }
}
