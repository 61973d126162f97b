/*
 * Wraps one usage-history record, which can carry penalty, invoice or reservation details plus a
 * numeric service type. It implements Comparable so that lists of records can be sorted. Only the
 * kind of detail that both records hold decides their order.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class HistoricalUsedData implements Serializable, Comparable<HistoricalUsedData> {
	@Expose
	@SerializedName("invoiceUsedData")
	private InvoiceUsedData invoiceUsedData;
	
	@Expose
	@SerializedName("penalsUsedData")
	private PenalsUsedData penalsUsedData;
	
	@Expose
	@SerializedName("reservationUsedData")
	private ReservationUsedData reservationUsedData;
	
	@Expose
	@SerializedName("typeUsedService")
	private Integer typeUsedService;

	public InvoiceUsedData getInvoiceUsedData () {
		return invoiceUsedData;
	}

	public PenalsUsedData getPenalsUsedData () {
		return penalsUsedData;
	}

	public ReservationUsedData getReservationUsedData () {
		return reservationUsedData;
	}

	public Integer getTypeUsedService () {
		return typeUsedService;
	}

	public void setInvoiceUsedData (InvoiceUsedData invoiceUsedData) {
		this.invoiceUsedData = invoiceUsedData;
	}

	public void setPenalsUsedData (PenalsUsedData penalsUsedData) {
		this.penalsUsedData = penalsUsedData;
	}

	public void setReservationUsedData (ReservationUsedData reservationUsedData) {
		this.reservationUsedData = reservationUsedData;
	}

	public void setTypeUsedService (Integer typeUsedService) {
		this.typeUsedService = typeUsedService;
	}

	/**
	 * Penalties sort by penaltyDate ascending and reservations by start date descending, because
	 * that result is negated. Invoice pairs, and pairs with no kind in common, compare as equal.
	 * Example: a reservation starting on day 5 against one starting on day 3 gives 1 * -1 = -1, so
	 * the later reservation sorts first.
	 */
	@Override
	public int compareTo (HistoricalUsedData historicalUsedData) {
		// Penalties are checked first, so two records that both carry penalty and reservation data
		// are ordered by penalty date.
		if (penalsUsedData != null && historicalUsedData.penalsUsedData != null) {
			Date penaltyDate = penalsUsedData.getPenaltyDate();
			Date compareDate = historicalUsedData.penalsUsedData.getPenaltyDate();
			return penaltyDate.compareTo(compareDate);
		} else if (invoiceUsedData != null && historicalUsedData.invoiceUsedData != null) {
			return 0;
		} else if (reservationUsedData != null && historicalUsedData.reservationUsedData != null) {
			return reservationUsedData.getReservationStartDate().compareTo(historicalUsedData.reservationUsedData.getReservationStartDate()) * -1;
		}
		return 0;
	}
}
