/*
 * Holds one parking coordinate entry read through Gson: a coordinates string, a numeric type and
 * an optional list of allowed car categories. The four isAllowed checks all read that category
 * list. The car and electric-car checks treat a null or empty list as open, while the cargo-van
 * check treats it as closed. The name-based checks match category names by substring, and the
 * reservation check matches numeric category IDs.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SystemParkingCoordinateDataCommon implements Serializable {


    /**
     * A null or empty list means no category restriction for the car and reservation checks, and
     * for the electric check when the car is electric.
     */
    @Expose
    @SerializedName("allowedCarCategoriesData")
    protected List<SystemCarCategoryData> allowedCarCategoriesData;

    @Expose
    @SerializedName("coordinates")
    protected String coordinates;

    @Expose
    @SerializedName("type")
    protected int type;

    public SystemParkingCoordinateDataCommon() {
    }

    public List<SystemCarCategoryData> getAllowedCarCategoriesData() {
        return allowedCarCategoriesData;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public int getType() {
        return type;
    }

    /**
     * true if parking coordinate :
     * a) does not have allowed car category data
     * b) has an allowed car category among 500, Doblò, Yaris, 600, Pandina and Clio
     */
    public boolean isAllowedForCar() {
        if (allowedCarCategoriesData == null || allowedCarCategoriesData.size() == 0)
            return true;

        for (SystemCarCategoryData data : allowedCarCategoriesData) {
            // Matching is by substring. A name such as "500 Sport" passes, and so does any name
            // with "600" inside a longer number. The first match returns true without looking at
            // the rest.
            if (data.getCarCategoryName().toUpperCase().contains("500") ||
                    data.getCarCategoryName().toLowerCase().contains("doblò")||
                    data.getCarCategoryName().toLowerCase().contains("yaris") ||
                    data.getCarCategoryName().toLowerCase().contains("600") ||
                    data.getCarCategoryName().toLowerCase().contains("pandina")||
                    data.getCarCategoryName().toLowerCase().contains("clio") )
                return true;
        }
        // Reached only when the list has entries and none of their names matched.
        return false;
    }

    /**
     * false if parking coordinate:
     * a) does not have allowed car category data
     * b) has an allowed car category among 500, Yaris, 600, Pandina, Yoyo and Clio
     */
    public boolean isAllowedForCargoVan() {

        // Unlike isAllowedForCar, a coordinate with no category list is closed to cargo vans.
        if (allowedCarCategoriesData == null || allowedCarCategoriesData.size() == 0)
            return false;
        // Starts open and turns false on any listed name. The loop keeps going after a hit, but
        // the result cannot go back to true. Example: [Doblò] stays true because Doblò is not in
        // this list, while [Doblò, Clio] becomes false.
        boolean isAllowed=true;

        for (SystemCarCategoryData data : allowedCarCategoriesData) {
            if (data.getCarCategoryName().toUpperCase().contains("500")||
                    data.getCarCategoryName().toLowerCase().contains("yaris") ||
                    data.getCarCategoryName().toLowerCase().contains("600") ||
                    data.getCarCategoryName().toLowerCase().contains("pandina") ||
                    data.getCarCategoryName().toUpperCase().contains("YOYO")||
                    data.getCarCategoryName().toLowerCase().contains("clio"))
                isAllowed= false;
        }
        return isAllowed;
    }


    public boolean isAllowedForElectricCar(boolean isElectricCar) {
        // A missing or empty list opens the coordinate only for electric cars; for other cars the
        // code falls through.
        if (isElectricCar) {
            if (allowedCarCategoriesData == null || allowedCarCategoriesData.size() == 0)
                return true;
        }

        // For a non-electric car with an empty list, the loop below runs zero times and the method
        // returns false.
        if (allowedCarCategoriesData == null)
            return false;

        // Any category whose upper-cased name contains YOYO opens the coordinate, whether or not
        // the car is electric.
        for (SystemCarCategoryData data: allowedCarCategoriesData){
            if (data.getCarCategoryName().toUpperCase().contains("YOYO"))
                return true;
        }

        return false;
    }

    /**
     * true if :
     * a) the provided reservation is null
     * b) parking coordinate doesn't have allowed car category data
     * c) the allowed car category data contains the one belonging to the provided reservation
     */
    public boolean isAllowedForReservation(ReservationHistoryData reservationDetail) {
        if (reservationDetail == null) {
            return true;
        }

        if (allowedCarCategoriesData == null || allowedCarCategoriesData.size() == 0) {
            return true;
        }

        for (SystemCarCategoryData data : allowedCarCategoriesData) {
            // Compares numeric category IDs, not names; the first equal ID returns true.
            if (data.getCarCategoryID() == reservationDetail.getCarCategoryID().intValue()) {
                return true;
            }
        }

        return false;
    }

    public void setAllowedCarCategoriesData(List<SystemCarCategoryData> allowedCarCategoriesData) {
        this.allowedCarCategoriesData = allowedCarCategoriesData;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(int type) {
        this.type = type;
    }
}
