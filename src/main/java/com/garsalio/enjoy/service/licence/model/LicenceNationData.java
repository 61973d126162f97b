/*
 * Describes a country by ISO code and name, with flags for EU membership and id availability.
 * getFlagRes maps the three-letter code to an Android flag drawable and falls back to an alert
 * icon. Instances sort by name through compareTo and show their name through toString. Equality
 * requires both the name and the ISO code to match.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.R;

import java.io.Serializable;

public class LicenceNationData implements Serializable, Comparable<LicenceNationData> {

    private String isoCode;
    private String name;
    /**
     * Set through setEU and read through isEU; it is false until set.
     */
    private boolean EU;
    private boolean idAvailable;

    @Override
    public boolean equals(Object obj) {

        // Both the name and the ISO code must match; the two boolean flags play no part in
        // equality.
        LicenceNationData itemObject = (LicenceNationData)obj;
        return itemObject.getName().equals(this.getName()) && itemObject.getIsoCode()
                .equals(this.getIsoCode());

    }

    public int getFlagRes() {
        // A switch on a String compares with equals, so codes are case-sensitive and "ita" falls
        // to the default; a null ISO code throws NullPointerException here.
        switch (this.getIsoCode()) {
            case "ITA":
                return R.drawable.flag_ita;
            case "AUT":
                return R.drawable.flag_aut;
            case "BEL":
                return R.drawable.flag_bel;
            case "FRA":
                return R.drawable.flag_fra;
            case "CZE":
                return R.drawable.flag_cze;
            case "EST":
                return R.drawable.flag_est;
            case "DEU":
                return R.drawable.flag_deu;
            case "SVK":
                return R.drawable.flag_svk;
            case "SWE":
                return R.drawable.flag_swe;
            case "ESP":
                return R.drawable.flag_esp;
            case "PRT":
                return R.drawable.flag_prt;
            case "NLD":
                return R.drawable.flag_nld;
            case "BGR":
                return R.drawable.flag_bgr;
            case "RUS":
                return R.drawable.flag_rus;
            case "HRV":
                return R.drawable.flag_hrv;
            case "FIN":
                return R.drawable.flag_fin;
            case "USA":
                return R.drawable.flag_usa;
            case "MLT":
                return R.drawable.flag_mlt;
            case "POL":
                return R.drawable.flag_pol;
            case "SVN":
                return R.drawable.flag_svn;
            case "HUN":
                return R.drawable.flag_hun;
            case "DNK":
                return R.drawable.flag_dnk;
            case "GRC":
                return R.drawable.flag_grc;
            case "IRL":
                return R.drawable.flag_irl;
            case "LTU":
                return R.drawable.flag_ltu;
            case "CYP":
                return R.drawable.flag_cyp;
            case "LUX":
                return R.drawable.flag_lux;
            case "GBR":
                return R.drawable.flag_gbr;
            case "ROU":
                return R.drawable.flag_rou;
            case "CHE":
                return R.drawable.flag_che;
            case "LVA":
                return R.drawable.flag_lva;
            default:
                // Any code not listed above yields the alert drawable instead of a flag.
                return R.drawable.ic_alert_2;
        }
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    public boolean isEU() {
        return EU;
    }

    public boolean isIdAvailable() {
        return idAvailable;
    }

    public void setEU(boolean EU) {
        this.EU = EU;
    }

    public void setIdAvailable(boolean idAvailable) {
        this.idAvailable = idAvailable;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the name alone, which is null if it was never set.
        return this.name;
    }

    @Override
    public int compareTo(LicenceNationData o) {
        // Orders by name with String.compareTo, which is case-sensitive and ignores the ISO code;
        // for example, "Zambia" sorts before "austria" because uppercase letters come first.
        return this.name.compareTo(o.name);
    }
}
