/*
 * Holds per-language page counts for several app sections and answers how many pages a section has
 * for a given language, group name and vehicle group. Each public query delegates to getPageCount.
 * getPageCount picks the language entry, and SystemPageCountValues.getSettingsValue then picks the
 * named value inside it. Any miss or error along that path yields a count of 1.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.support.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemPageCountData implements Serializable {


    @Expose
    @SerializedName("muoversiConEnjoyPagecount")
    private List<SystemPageCountValues> muoversiConEnjoyPagecount = new ArrayList<>();

    @Expose
    @SerializedName("tariffePagecount")
    private List<SystemPageCountValues> tariffePagecount = new ArrayList<>();

    @Expose
    @SerializedName("smartHowToPagecount")
    private List<SystemPageCountValues> smartHowToPagecount = new ArrayList<>();

    @Expose
    @SerializedName("welcomePagecount")
    private List<SystemPageCountValues> welcomePagecount = new ArrayList<>();

    /**
     * Scans for the first entry whose language equals the argument and parses its value as an int;
     * later entries with the same language are ignored. A null list or no language match returns
     * 1. A missing value or non-numeric text makes parseInt throw, which is logged and also gives
     * 1. Example: "4" returns 4, and "four" returns 1.
     */
    private int getPageCount(List<SystemPageCountValues> pageValues, String language, String groupName, String vehicleGroup) {
        try {
            if (pageValues != null) {
                for (SystemPageCountValues element : pageValues) {
                    if (element.getLanguage().equals(language))
                        return Integer.parseInt(element.getSettingsValue(groupName, vehicleGroup));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return 1;
    }

    public int getHowToPageCount(String language, String groupName, String vehicleGroup) {
        return getPageCount(smartHowToPagecount, language, groupName, vehicleGroup);
    }

    public int getMuoversiConEnjoyPageCount(String language, String groupName, String vehicleGroup) {
        return getPageCount(muoversiConEnjoyPagecount, language, groupName, vehicleGroup);
    }

    public class SystemPageCountValues implements Serializable {
        @Expose
        private String language;
        @Expose
        private List<SystemSettingsData.PageCountValue> values;

        public String getLanguage() {
            return language;
        }

        /**
         * Finds the first value whose name equals groupName. When vehicleGroup is "scooter" and
         * that value has a non-null valueScooter, that string wins; otherwise the plain value is
         * returned. Example: a value of "3" with a valueScooter of "5" gives "5" for scooter and
         * "3" for any other group. It returns null when values is null or no name matches.
         */
        public String getSettingsValue(String groupName, String vehicleGroup) {
            if (values == null)
                return null;
            for (SystemSettingsData.PageCountValue element : values) {
                if (element.name.equals(groupName)) {
                    if (vehicleGroup.equals("scooter") && element.valueScooter != null)
                        return element.valueScooter;
                    else
                        return element.value;
                }
            }
            return null;
        }

        public List<SystemSettingsData.PageCountValue> getValues() {
            return values;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setValues(List<SystemSettingsData.PageCountValue> values) {
            this.values = values;
        }
    }
}
