/*
 * Gson model of ten string fields read from the BuyChangeData objects of SubscriptionResponse. Six
 * Java names differ from their keys: the buy fields come from the Acquista keys and the edit
 * fields from the Modifica keys, while the other four keep their key names.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionBuyChangeData implements Serializable {
    /**
     * The max tariff values are plain strings; nothing here parses them, so their format is
     * whatever the JSON sends.
     */
    @Expose
    @SerializedName("tariffaMassimaAcquista")
    String buyMaxTariff;

    @Expose
    @SerializedName("sottotitoloAcquista")
    String buyText;

    @Expose
    @SerializedName("titoloAcquista")
    String buyTitle;

    @Expose
    @SerializedName("ctaDisdetta")
    String ctaDisdetta;

    @Expose
    @SerializedName("ctaModifica")
    String ctaModifica;

    @Expose
    @SerializedName("descrizioneDisdetta")
    String descrizioneDisdetta;

    @Expose
    @SerializedName("sottotitoloModifica")
    String editDescription;

    @Expose
    @SerializedName("tariffaMassimaModifica")
    String editMaxTariff;

    @Expose
    @SerializedName("titoloModifica")
    String editTitle;

    @Expose
    @SerializedName("titoloDisdetta")
    String titoloDisdetta;

    public String getBuyMaxTariff() {
        return buyMaxTariff;
    }

    public String getBuyText() {
        return buyText;
    }

    public String getBuyTitle() {
        return buyTitle;
    }

    public String getCtaDisdetta() {
        return ctaDisdetta;
    }

    public String getCtaModifica() {
        return ctaModifica;
    }

    public String getDescrizioneDisdetta() {
        return descrizioneDisdetta;
    }

    public String getEditDescription() {
        return editDescription;
    }

    public String getEditMaxTariff() {
        return editMaxTariff;
    }

    public String getEditTitle() {
        return editTitle;
    }


    public String getTitoloDisdetta() {
        return titoloDisdetta;
    }
}
