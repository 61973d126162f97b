/*
 * Describes a rental promotion in one of two shapes: descriptive text (type, title, description,
 * code) or mission progress counts (target, current, completed). Each constructor fills only its
 * own group and leaves the other group at null or 0. The CMS landing object carries no @Expose,
 * unlike the other fields, and is attached separately through setCmsPromoLanding.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.cms.PromoLanding;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RentalPromoStatus implements Serializable {

    /**
     * Neither constructor sets promoId, so it is null on objects built through them.
     */
    @Expose
    @SerializedName("promoId")
    String promoId;

    @Expose
    @SerializedName("missionRentalsTarget")
    int missionRentalsTarget;

    @Expose
    @SerializedName("currentMissionRentals")
    int currentMissionRentals;

    @Expose
    @SerializedName("completedMission")
    int completedMission;

    @Expose
    @SerializedName("promoType")
    String promoType;

    @Expose
    @SerializedName("promoTitle")
    String promoTitle;

    @Expose
    @SerializedName("promoDescription")
    String promoDescription;

    @Expose
    @SerializedName("promoCode")
    String promoCode;

    /**
     * Null until setCmsPromoLanding is called, because neither constructor touches it.
     */
    PromoLanding cmsPromoLanding;

    /**
     * The three mission counts stay at 0, so getMissionRentalsTarget returns 0 for a text-only
     * promo.
     */
    public RentalPromoStatus(String promoType, String promoTitle, String promoDescription, String promoCode) {
        this.promoType = promoType;
        this.promoTitle = promoTitle;
        this.promoDescription = promoDescription;
        this.promoCode = promoCode;
    }

    /**
     * For example, new RentalPromoStatus(5, 2, 0) gives target 5, current 2 and completed 0, while
     * promoType, title, description and code are all null.
     */
    public RentalPromoStatus(int missionRentalsTarget, int currentMissionRentals, int completedMission) {
        this.missionRentalsTarget = missionRentalsTarget;
        this.currentMissionRentals = currentMissionRentals;
        this.completedMission = completedMission;
    }

    public PromoLanding getCmsPromoLanding() {
        return cmsPromoLanding;
    }

    public int getCompletedMission() {
        return completedMission;
    }

    public int getCurrentMissionRentals() {
        return currentMissionRentals;
    }

    public int getMissionRentalsTarget() {
        return missionRentalsTarget;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoDescription() {
        return promoDescription;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setCmsPromoLanding(PromoLanding cmsPromoLanding) {
        this.cmsPromoLanding = cmsPromoLanding;
    }
}
