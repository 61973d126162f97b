/*
 * Gson model for one subscription entry: sixteen strings, two Image fields and a list of CmsStep.
 * Every field except stepList is read from a JSON key equal to its Java name, so a renamed field
 * must keep its @SerializedName value. SubscriptionResponse looks entries up through
 * getIdAbbonamento, comparing without regard to case.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionBulletList implements Serializable {
    @Expose
    @SerializedName("ctaAttivazione")
    String ctaAttivazione;

    @Expose
    @SerializedName("descrizione")
    String descrizione;

    @Expose
    @SerializedName("descrizioneAttivazione")
    String descrizioneAttivazione;

    @Expose
    @SerializedName("descrizioneTariffa")
    String descrizioneTariffa;

    /**
     * Both this field and immagineAttivazione are Image objects, so their URL sits one level
     * deeper than the plain string fields.
     */
    @Expose
    @SerializedName("icona")
    Image icona;

    /**
     * This is the lookup key for SubscriptionResponse.getSubscriptionType; an entry that arrives
     * without it makes that lookup call equalsIgnoreCase on null and throw NullPointerException.
     */
    @Expose
    @SerializedName("idAbbonamento")
    String idAbbonamento;

    @Expose
    @SerializedName("immagineAttivazione")
    Image immagineAttivazione;

    @Expose
    @SerializedName("sottotitolo")
    String sottotitolo;

    @Expose
    @SerializedName("sottotitoloAcquista")
    String sottotitoloAcquista;

    @Expose
    @SerializedName("sottotitoloModifica")
    String sottotitoloModifica;

    /**
     * This is the one field whose key differs from its name: the JSON key bottomSteps fills
     * stepList.
     */
    @Expose
    @SerializedName("bottomSteps")
    List<CmsStep> stepList;

    /**
     * Kept as the exact text sent; nothing here parses it as a number.
     */
    @Expose
    @SerializedName("tariffa")
    String tariffa;

    @Expose
    @SerializedName("testoNote")
    String testoNote;

    @Expose
    @SerializedName("titolo")
    String titolo;

    @Expose
    @SerializedName("titoloAcquista")
    String titoloAcquista;

    @Expose
    @SerializedName("titoloAttivazione")
    String titoloAttivazione;

    @Expose
    @SerializedName("titoloModifica")
    String titoloModifica;

    @Expose
    @SerializedName("titoloNote")
    String titoloNote;

    @Expose
    @SerializedName("titoloVantaggi")
    String titoloVantaggi;

    public String getCtaAttivazione() {
        return ctaAttivazione;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getDescrizioneAttivazione() {
        return descrizioneAttivazione;
    }

    public String getDescrizioneTariffa() {
        return descrizioneTariffa;
    }

    public Image getIcona() {
        return icona;
    }

    public String getIdAbbonamento() {
        return idAbbonamento;
    }

    public Image getImmagineAttivazione() {
        return immagineAttivazione;
    }

    public String getSottotitolo() {
        return sottotitolo;
    }

    public String getSottotitoloAcquista() {
        return sottotitoloAcquista;
    }

    public String getSottotitoloModifica() {
        return sottotitoloModifica;
    }

    public List<CmsStep> getStepList() {
        return stepList;
    }

    public String getTariffa() {
        return tariffa;
    }

    public String getTestoNote() {
        return testoNote;
    }

    public String getTitolo() {
        return titolo;
    }

    public String getTitoloAcquista() {
        return titoloAcquista;
    }

    public String getTitoloAttivazione() {
        return titoloAttivazione;
    }

    public String getTitoloModifica() {
        return titoloModifica;
    }

    public String getTitoloNote() {
        return titoloNote;
    }

    public String getTitoloVantaggi() {
        return titoloVantaggi;
    }
}
