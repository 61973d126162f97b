/*
 * Gson wrapper for the allAppPromoLandings array; it is the object CmsListener receives on
 * success, and the list is null if the key is missing.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromosResponse {
    @Expose
    @SerializedName("allAppPromoLandings")
    ArrayList<PromoLanding> promoLandingList;

    public ArrayList<PromoLanding> getPromoLandingList() {
        return promoLandingList;
    }
}
