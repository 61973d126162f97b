/*
 * Wraps the system settings: a reservation-settings object, a page-count object and a flat list of
 * name/value pairs that the typed getters read. Each getter scans the pair list in order and takes
 * the first entry whose name equals the key. It then converts that entry's string value to a
 * boolean, number, date, list or Gson-decoded object. A null pair list makes every getter return
 * false for booleans and null otherwise.
 */
package com.garsalio.enjoy.service.system.model;

import app.support.ErrorLogger;
import com.garsalio.enjoy.utility.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Instrumented
public class SystemSettingsData implements Serializable {

    public static final int TYPE_INT = 0;
    public static final int TYPE_STRING = 1;

    /**
     * Values are raw strings; the getSetting methods do the typed conversion.
     */
    @Expose
    @SerializedName("systemExtSettingsData")
    private List<ValuePair> systemExtSettingsData;

    @Expose
    @SerializedName("systemReservationSettingsData")
    private SystemReservationSettingsData systemReservationSettingsData;

    @Expose
    @SerializedName("sytemPageCountData")
    private SystemPageCountData sytemPageCountData;

    public SystemSettingsData() {
    }

    public boolean getSettingBooleanValue(String key) {
        if (systemExtSettingsData == null) {
            return false;
        }
        // A pair with a null name throws inside equals; the exception is swallowed, so the method
        // returns false.
        try {
            for (ValuePair valuePair : systemExtSettingsData) {
                if (valuePair.name.equals(key)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; "1" or
                    // "yes" gives false.
                    return Boolean.parseBoolean(valuePair.value);
                }
            }
        } catch (Exception ex) {}

        return false;
    }

    public Integer getSettingIntegerValue(String key) {
        if (systemExtSettingsData == null) {
            return null;
        }
        try {
            for (ValuePair valuePair : systemExtSettingsData) {
                if (valuePair.name.equals(key)) {
                    // A value such as "12a" throws NumberFormatException, which is caught below.
                    // The result is then null, and later pairs with the same key are not tried.
                    return Integer.parseInt(valuePair.value);
                }
            }
        } catch (Exception ex) {}

        return null;
    }

    public List<String> getSettingJsonArrayStringValue(String key) {
        String value = null;

        if (systemExtSettingsData == null) {
            return null;
        }

        for (ValuePair valuePair : systemExtSettingsData) {
            if (valuePair.name.equals(key)) {
                value = valuePair.value;
                break;
            }
        }

        if (value != null) {
            value.replace("\\", "");
            Gson gson = GsonFactory.defaultGson();
            return gson == null ? gson.fromJson(value, List.class)
                    : GsonInstrumentation.fromJson(gson, value, List.class);
        }
        return null;
    }

    public List<String> getSettingJsonListStringValue(String key) {
        String value = null;

        if (systemExtSettingsData == null) {
            return null;
        }

        for (ValuePair valuePair : systemExtSettingsData) {
            if (valuePair.name.equals(key)) {
                value = valuePair.value;
                break;
            }
        }

        if (value != null) {
            try {
                // Example: "a,,b," splits to a, an empty string and b, since String.split drops
                // trailing empties. removeIf then drops the middle empty string, giving [a, b].
                // Spaces are kept, so "a, b" gives "a" and " b".
                String[] newString = value.split(",");
                ArrayList<String> listValue= new ArrayList<>(Arrays.asList(newString));
                listValue.removeIf(aValue -> aValue.isEmpty());
                return listValue;
            } catch (Exception e) {
                ErrorLogger.logException(e);
                // A failure here is logged and reported as an empty list, while a missing key
                // gives null.
                return new ArrayList<>();
            }

        }

        return null;
    }

    /**
     * Returns null when the pair list is null or no pair has the key; otherwise the first matching
     * value is handed to Gson to build a tClass instance.
     */
    public <T> T getSettingJsonObjectValue(String key, Class<T> tClass) {
        String value = null;

        if (systemExtSettingsData == null) {
            return null;
        }

        for (ValuePair valuePair : systemExtSettingsData) {
            if (valuePair.name.equals(key)) {
                value = valuePair.value;
                break;
            }
        }

        if (value != null) {
            value.replace("\\", "");
            Gson gson = GsonFactory.defaultGson();
            return gson == null ? gson.fromJson(value, tClass)
                    : GsonInstrumentation.fromJson(gson, value, tClass);
        }
        return null;
    }

    public Long getSettingLongValue(String key) {
        if (systemExtSettingsData == null) {
            return null;
        }
        try {
            for (ValuePair valuePair : systemExtSettingsData) {
                if (valuePair.name.equals(key)) {
                    // Same lookup and failure rules as getSettingIntegerValue, with the wider Long
                    // range.
                    return Long.parseLong(valuePair.value);
                }
            }
        } catch (Exception ex) {}

        return null;
    }

    public Date getSettingStringDateValue(String key) {
        if (systemExtSettingsData == null) {
            return null;
        }

        for (ValuePair valuePair : systemExtSettingsData) {
            if (valuePair.name.equals(key)) {
                String value = valuePair.value;
                // A matching pair with a null or empty value is passed over and the scan
                // continues, so a later pair with the same key can still supply the date.
                if (value != null && !value.isEmpty()) {
                    SimpleDateFormat sdt = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    // The dd/MM/yyyy pattern uses the default locale. Parsing with a ParsePosition
                    // returns null instead of throwing when the text does not match.
                    // SimpleDateFormat is lenient by default, so out-of-range days roll into the
                    // next month.
                    return sdt.parse(value, new ParsePosition(0));
                }
            }
        }
        return null;
    }

    public String getSettingStringValue(String key) {
        if (systemExtSettingsData == null) {
            return null;
        }

        for (ValuePair valuePair : systemExtSettingsData) {
            if (valuePair.name.equals(key)) {
                // Returns the raw value of the first match, which may itself be null.
                return valuePair.value;
            }
        }
        return null;
    }

    public List<ValuePair> getSystemExtSettingsData() {
        return this.systemExtSettingsData;
    }

    public SystemReservationSettingsData getSystemReservationSettingsData() {
        return this.systemReservationSettingsData;
    }

    public SystemPageCountData getSytemPageCountData(){
        return this.sytemPageCountData;
    }

    public void setSystemExtSettingsData(List<ValuePair> systemExtSettingsData) {
        this.systemExtSettingsData = systemExtSettingsData;
    }

    public void setSystemReservationSettingsData(SystemReservationSettingsData systemReservationSettingsData) {
        this.systemReservationSettingsData = systemReservationSettingsData;
    }

    public void setSytemPageCountData(SystemPageCountData sytemPageCountData){
        this.sytemPageCountData = sytemPageCountData;
    }

    /**
     * Inner, non-static class holding one setting entry as raw strings.
     */
    public class ValuePair implements Serializable {

        @Expose
        public String name;

        @Expose
        public String value;

        public ValuePair() {
        }

    }

    /**
     * Like ValuePair, with an extra value_scooter string next to value.
     */
    public class PageCountValue implements Serializable {

        @Expose
        public String name;

        @Expose
        public String value;

        @Expose
        @SerializedName("value_scooter")
        public String valueScooter;

        public PageCountValue() {
        }
    }

}
