/*
 * Holds a user's booking preferences: a favorite parking, a list of alternative parkings, a
 * favorite contract id, a car category, a minutes credit and an instant-booking flag. UserData
 * creates one eagerly, and this class creates an empty parking list and an empty favorite parking
 * in turn. So a fresh instance has no null for those two until a setter or deserializer replaces
 * them.
 */
package com.garsalio.enjoy.service.user.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserProfileData implements Serializable {
    /**
     * The getter returns this stored list, so changes made through it change this profile
     * directly.
     */
    @Expose
    private List<UserParkingData> alternativeParking = new ArrayList<>();
    @Expose
    private Integer favoriteContractId;
    /**
     * Starts as a UserParkingData whose city and parking ids are both null, so the reference is
     * present while the ids are still unset.
     */
    @Expose
    private UserParkingData favoriteParking = new UserParkingData();
    /**
     * A Boolean wrapper that starts at false but can be set to null, so a caller unboxing
     * getInstantBookingEnabled has to handle null.
     */
    @Expose
    private Boolean instantBookingEnabled = false;
    @Expose
    private Integer minutesCredit;
    @Expose
    private Integer userCarCategoryId;

    public UserProfileData() {

    }

    public List<UserParkingData> getAlternativeParking() {
        return alternativeParking;
    }

    public Integer getFavoriteContractId() {
        return favoriteContractId;
    }

    public UserParkingData getFavoriteParking() {
        return favoriteParking;
    }

    public Boolean getInstantBookingEnabled() {
        return instantBookingEnabled;
    }

    public Integer getMinutesCredit() {
        return minutesCredit;
    }

    public Integer getUserCarCategoryId() {
        return userCarCategoryId;
    }

    public void setAlternativeParking(List<UserParkingData> alternativeParking) {
        this.alternativeParking = alternativeParking;
    }

    public void setFavoriteContractId(Integer favoriteContractId) {
        this.favoriteContractId = favoriteContractId;
    }

    public void setFavoriteParking(UserParkingData favoriteParking) {
        this.favoriteParking = favoriteParking;
    }

    public void setInstantBookingEnabled(Boolean instantBookingEnabled) {
        this.instantBookingEnabled = instantBookingEnabled;
    }

    public void setMinutesCredit(Integer minutesCredit) {
        this.minutesCredit = minutesCredit;
    }

    public void setUserCarCategoryId(Integer userCarCategoryId) {
        this.userCarCategoryId = userCarCategoryId;
    }
}
