/*
 * Decodes a fixed-layout vehicle status frame into raw integer fields and maps them to enums on
 * demand. The constructor reads operative, engine, end-rental status, end-rental data and
 * geofencing type from offsets 0 to 4. It then hands offsets 5 to 8 and 9 to 12 to
 * CryptoUtils.bytesToLong for latitude and longitude. Getters translate the raw codes, falling
 * back to LOCAL, UNDEFINED or UNAUTHORIZED for codes they do not know, and setters can later
 * replace the geofencing type and coordinates.
 */
package com.telnono.bluecarenjoy2.model;

import apdu.CommandBase;

import com.telnono.bluecarenjoy2.enums.EndRentalStatus;
import com.telnono.bluecarenjoy2.enums.EngineStatus;
import com.telnono.bluecarenjoy2.enums.GeofencedStatus;
import com.telnono.bluecarenjoy2.enums.OperativeStatus;

import java.io.Serializable;

import app.support.CryptoUtils;

public final class VehicleSharingRentalStatus extends CommandBase
        implements Serializable {

    /**
     * Each holds a signed byte widened to int, so codes 0x80 and above are negative and reach the
     * default branches.
     */
    private int operativeStatus, engineStatus, endRentalStatus, endRentalData;

    private int geofencingType;
    private long latitude, longitude;

    public VehicleSharingRentalStatus(byte[] bytes) {
        super();
        // Fixed at 0, so every offset below is an absolute position in the frame; the direct reads
        // need at least 5 bytes.
        int index = 0;
        operativeStatus    = bytes[index];
        engineStatus       = bytes[index + 1];
        endRentalStatus    = bytes[index + 2];
        endRentalData      = bytes[index + 3];
        geofencingType     = bytes[index + 4];
        latitude = CryptoUtils.bytesToLong(bytes, index+5, index+8, true);
        longitude = CryptoUtils.bytesToLong(bytes, index+9, index+12,true);
    }

    /**
     * Get geofencing status.
     *
     * @return Geofencing status
     */
    public GeofencedStatus getGeofencingStatus()
    {
        GeofencedStatus geofencedStatus;
        // Any type other than 1, including negative codes, is treated as LOCAL.
        switch (geofencingType)
        {
            case 0: {
                geofencedStatus = GeofencedStatus.LOCAL;
                break;
            }
            case 1: {
                geofencedStatus = GeofencedStatus.REMOTE;
                break;
            }
            default: {
                geofencedStatus = GeofencedStatus.LOCAL;
                break;
            }
        }
        return geofencedStatus;
    }

    /**
     * Get engine status.
     *
     * @return Engine status
     */
    public EngineStatus getEngineStatus() {
        EngineStatus es;
        switch (engineStatus) {
            case 0x00: {
                es = EngineStatus.UNLOCKED;
                break;
            }
            case 0x01: {
                es = EngineStatus.LOCKED;
                break;
            }
            default: {
                es = EngineStatus.UNDEFINED;
                break;
            }
        }
        return es;
    }

    /**
     * Get end rental status.
     *
     * @return End rental status
     */
    public EndRentalStatus getEndRentalStatus() {
        EndRentalStatus erStatus;
        // The result depends on both bytes. Status 0 with data 4 is OUT_OF_AREA and with data 6 is
        // NO_FIX, status 1 with data 0 is AUTHORIZED, and every other pair is UNAUTHORIZED; for
        // example, status 1 with data 4 gives UNAUTHORIZED.
        switch (endRentalStatus) {
            case 0x00: {
                switch (endRentalData) {
                    case 0x04: {
                        erStatus = EndRentalStatus.OUT_OF_AREA;
                        break;
                    }
                    case 0x06: {
                        erStatus = EndRentalStatus.NO_FIX;
                        break;
                    }
                    default: {
                        erStatus = EndRentalStatus.UNAUTHORIZED;
                        break;
                    }
                }
                break;
            }
            case 0x01: {
                erStatus = endRentalData == 0 ? EndRentalStatus.AUTHORIZED :
                        EndRentalStatus.UNAUTHORIZED;
                break;
            }
            default: {
                erStatus = EndRentalStatus.UNAUTHORIZED;
                break;
            }
        }
        return erStatus;
    }

    /**
     * Get operative status.
     *
     * @return Operative status
     */
    public OperativeStatus getOperativeStatus() {
        OperativeStatus os;
        // Code 0 is not a state here; like any code outside 1 to 5, it maps to UNDEFINED.
        switch (operativeStatus) {
            case 0x01: { os = OperativeStatus.RUNNING; break; }
            case 0x02: { os = OperativeStatus.PARKING; break; }
            case 0x03: { os = OperativeStatus.WAIT_UNLOCK_ENGINE; break; }
            case 0x04: { os = OperativeStatus.RELEASING; break; }
            case 0x05: { os = OperativeStatus.IDLE; break; }
            default:   { os = OperativeStatus.UNDEFINED; break; }
        }
        return os;
    }

    /**
     * Set geofencing type.
     *
     * @param geofencingType Geofencing type
     */
    public void setGeofencingType(int geofencingType) {
        // Overrides the parsed value, and getGeofencingStatus reads this field, so the change
        // shows there too.
        this.geofencingType = geofencingType;
    }

    /**
     * Set latitude.
     *
     * @param latitude Latitude to set
     */
    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    /**
     * Set longitude.
     *
     * @param longitude Longitude to set
     */
    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    /**
     * Get geofencing type.
     *
     * @return Geofencing type
     */
    public int getGeofencingType() {
        return geofencingType;
    }

    /**
     * Get latitude.
     *
     * @return Latitude
     */
    public long getLatitude() {
        return latitude;
    }

    /**
     * Get longitude.
     *
     * @return Longitude
     */
    public long getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        // Omits geofencing type and coordinates.
        return "VehicleSharingRentalStatus{" +
                "operativeStatus=" + operativeStatus +
                ", engineStatus=" + engineStatus +
                ", endRentalStatus=" + endRentalStatus +
                ", endRentalData=" + endRentalData +
                '}';
    }

}
