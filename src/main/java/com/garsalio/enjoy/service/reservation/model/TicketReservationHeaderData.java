/*
 * Summarises one ticket reservation on top of RentalData. It adds display values such as distance,
 * duration, addresses, plate number, vehicle and total price, each paired with a separate label
 * string, plus the reservation window dates and the list of ticket lines. Apart from the ticket
 * line list, no field carries a SerializedName annotation, so under Gson's default naming any JSON
 * mapping uses the field names as written. compareTo orders headers by reservedFrom.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TicketReservationHeaderData extends RentalData implements Comparable<TicketReservationHeaderData> {

    /**
     * Values are held as preformatted strings rather than numbers, so no arithmetic or unit
     * conversion happens here; distance, duration and totalPrice are passed on exactly as given.
     */
    String totalPrice;
    String distance;
    String distanceLabel;
    String duration;
    String durationLabel;
    String endAddress;
    String endAddressLabel;
    String plateNumber;
    String plateNumberLabel;
    String reservationId;
    String reservationIdLabel;
    /**
     * The reservation window; only reservedFrom drives compareTo, and this class never reads
     * reservedTill apart from its getter.
     */
    Date reservedFrom;
    Date reservedTill;
    String startAddress;
    String startAddressLabel;
    /**
     * Sent under the key ticketReservationDatas while accessed as ticketReservationDataList; its
     * entries can be sorted by their own position.
     */
    @SerializedName("ticketReservationDatas")
    List<TicketReservationData> ticketReservationDataList;
    String vehicle;
    String vehicleLabel;

    public String getDistance() {
        return distance;
    }

    public String getDistanceLabel() {
        return distanceLabel;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationLabel() {
        return durationLabel;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndAddressLabel() {
        return endAddressLabel;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPlateNumberLabel() {
        return plateNumberLabel;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getReservationIdLabel() {
        return reservationIdLabel;
    }

    public Date getReservedFrom() {
        return reservedFrom;
    }

    public Date getReservedTill() {
        return reservedTill;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartAddressLabel() {
        return startAddressLabel;
    }

    public List<TicketReservationData> getTicketReservationDataList() {
        return ticketReservationDataList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getVehicleLabel() {
        return vehicleLabel;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceLabel(String distanceLabel) {
        this.distanceLabel = distanceLabel;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationLabel(String durationLabel) {
        this.durationLabel = durationLabel;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndAddressLabel(String endAddressLabel) {
        this.endAddressLabel = endAddressLabel;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPlateNumberLabel(String plateNumberLabel) {
        this.plateNumberLabel = plateNumberLabel;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setReservationIdLabel(String reservationIdLabel) {
        this.reservationIdLabel = reservationIdLabel;
    }

    public void setReservedFrom(Date reservedFrom) {
        this.reservedFrom = reservedFrom;
    }

    public void setReservedTill(Date reservedTill) {
        this.reservedTill = reservedTill;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartAddressLabel(String startAddressLabel) {
        this.startAddressLabel = startAddressLabel;
    }

    public void setTicketReservationDataList(List<TicketReservationData> ticketReservationDataList) {
        this.ticketReservationDataList = ticketReservationDataList;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleLabel(String vehicleLabel) {
        this.vehicleLabel = vehicleLabel;
    }

    // Newest reservations first
    @Override
    public int compareTo(TicketReservationHeaderData ticketReservationHeaderData) {
        if (reservedFrom!=null && ticketReservationHeaderData.reservedFrom!=null) {
            // Date.compareTo gives a negative, zero or positive result, and multiplying by -1
            // flips its sign. Example: if this header starts on a later day than the other, the
            // result is positive and becomes negative, so this header sorts first.
            return this.reservedFrom.compareTo(ticketReservationHeaderData.reservedFrom)*-1;
        }
        // When either side's reservedFrom is null the two are reported equal, so this comparison
        // never places an undated header ahead of or behind a dated one.
        return 0;
    }
}
