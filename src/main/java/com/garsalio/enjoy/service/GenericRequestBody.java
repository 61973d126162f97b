/*
 * Common base for request payloads, with position, requestID and ticketID marked @Expose. The
 * constructor builds requestID as "AND-<deviceId>-<epoch millis>-<R|N>", using R for a registered
 * session user. UserSessionManager's session data must therefore exist before any subclass is
 * constructed.
 */
package com.garsalio.enjoy.service;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.wrapper.LatLng;
import com.google.gson.annotations.Expose;

import java.util.Calendar;

public abstract class GenericRequestBody {
    @Expose
    private String position;
    @Expose
    private String requestID;
    @Expose
    private String ticketID;

    public GenericRequestBody() {

        String driverLabel = UserSessionManager.getSessionData().isRegistered() ? "R" : "N";
        requestID = "AND-" + UserSessionManager.getAppSession().getDeviceId() + "-" + Calendar.getInstance().getTimeInMillis() + "-" + driverLabel;

    }

    public String getRequestID() {
        return requestID;
    }

    public String getTicketID() {
        return ticketID;
    }

    /**
     * position stores the JSON string that CommonUtility.buildPositionsJson builds, not an object.
     */
    public void setPosition(String json, LatLng startLatLng, LatLng endLatLng) {
        this.position = CommonUtility.buildPositionsJson(json, startLatLng, endLatLng);
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }
}
