/*
 * Gson payload describing one logged event. The caller sets the method name, person, error text,
 * body and user, and passes the device identity to the constructor. The os, version and lang
 * fields are filled from the platform when the object is built, and setters can override them. No
 * getters are declared, so outside the package the object is only written to and then serialized.
 */
package com.garsalio.enjoy.service.licence.model;

import android.os.Build;

import com.garsalio.enjoy.utility.CommonUtility;
import com.google.gson.annotations.SerializedName;

public class FaroLogInfo {

    @SerializedName("methodName")
    String methodName;

    @SerializedName("personId")
    String personId;

    @SerializedName("error")
    String error;

    /**
     * Field initializers run before the constructor body, so os, version and lang are set on every
     * instance; version takes the Android release string.
     */
    @SerializedName("os")
    String os = "Android";

    @SerializedName("version")
    String version = Build.VERSION.RELEASE;

    /**
     * languageCode() is called once per instance, at construction, so a later language change is
     * not picked up unless setLang is called.
     */
    @SerializedName("lang")
    String lang = CommonUtility.languageCode();

    @SerializedName("deviceID")
    String deviceID;

    @SerializedName("deviceName")
    String deviceName;

    @SerializedName("body")
    String body;

    @SerializedName("user")
    String user;

    public FaroLogInfo(String deviceID, String deviceName) {
        this.deviceID = deviceID;
        this.deviceName = deviceName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
