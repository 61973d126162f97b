/*
 * Describes one tariff package: car valet prices, reservation thresholds, a list of parking items,
 * a label and type, and a tariffSource string that holds embedded JSON price data.
 * getUserCategoryPriceData parses that string each time it is called, getTariffCost formats the
 * parsed label and price, and toString reuses that text. Items are matched by tariffId alone.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.user.model.UserCategoryPriceData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.support.ErrorLogger;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class PackageItem implements Serializable {
	@Expose
	@SerializedName("carValetPenalty")
	private Double carValetPenalty;
	
	@Expose
	@SerializedName("carValet")
	private Double carValetPrice;
	
	@Expose
	@SerializedName("carValetVoucher")
	private Double carValetVoucher;
	
	@SerializedName("description")
	String description;
	
	@Expose
	@SerializedName("freeReservationThreshold")
	private int freeReservationThreshold;
	
	@SerializedName("hasSubscription")
	boolean hasSubscription;
	
	@Expose
	@SerializedName("parkingList")
	private List<ParkingItem> parkingList;
	
	@Expose
	@SerializedName("payReservationThreshold")
	private int payReservationThreshold;
	
	@SerializedName("tariffId")
	String tariffId;
	
	@SerializedName("tariffLabel")
	String tariffLabel;
	
	/**
	 * Raw JSON text that is parsed into UserCategoryPriceData on each use and is never stored in
	 * parsed form.
	 */
	@SerializedName("tariffSource")
	String tariffSource;
	
	@SerializedName("tariffType")
	Integer tariffType;
	
	@SerializedName("unlockVehicle")
	Double unlockVehicle;

	public PackageItem () {
	}

	/**
	 * Two items are equal only when both tariffIds are non-null and match, and prices and labels
	 * play no part. A null tariffId makes an item unequal to every item, itself included.
	 */
	@Override
	public boolean equals (Object object) {
		if (tariffId != null && ((PackageItem) object).tariffId != null) {
			if (tariffId.equals(((PackageItem) object).tariffId)) {
				return true;
			}
		}
		return false;
	}

	public Double getCarValetPenalty () {
		return carValetPenalty;
	}

	public Double getCarValetPrice () {
		return carValetPrice;
	}

	public Double getCarValetVoucher () {
		return carValetVoucher;
	}

	public String getDescription () {
		return description;
	}

	public int getFreeReservationThreshold () {
		return freeReservationThreshold;
	}

	public List<ParkingItem> getParkingList () {
		return parkingList;
	}

	public int getPayReservationThreshold () {
		return payReservationThreshold;
	}

	/**
	 * Parses tariffSource once per call. Locale.ITALY uses a comma decimal: 1.5 becomes "1,50 €".
	 * Returns an empty string if the price data is null.
	 */
	public String getTariffCost () {
		UserCategoryPriceData priceData = getUserCategoryPriceData();
		if (priceData == null) {
			return "";
		}
		// The label and the price are joined by " / ", so a label L with a price of 0.3 gives "L /
		// 0,30 €".
		return priceData.getTimeCAPPriceLabel() + " / " + String.format(Locale.ITALY, "%.2f \u20ac", priceData.getTimeCAPPrice());
	}

	public String getTariffId () {
		return tariffId;
	}

	public String getTariffLabel () {
		// Null is turned into an empty string so that callers can show the label directly.
		return tariffLabel != null ? tariffLabel : "";
	}

	public Integer getTariffType () {
		return tariffType;
	}

	public Double getUnlockVehicle () {
		return unlockVehicle;
	}

	/**
	 * Parses tariffSource through CommonUtility.fromJsonSafe on every call. Any exception is
	 * logged and becomes null, which getTariffCost turns into an empty string.
	 */
	public UserCategoryPriceData getUserCategoryPriceData () {
		try {
			return (UserCategoryPriceData)CommonUtility.fromJsonSafe(tariffSource, UserCategoryPriceData.class);
		} catch (Exception e) {
			ErrorLogger.logException(e);
			return null;
		}
	}

	public boolean hasSubscription () {
		return hasSubscription;
	}

	public void setParkingList (List<ParkingItem> parkingList) {
		this.parkingList = parkingList;
	}

	public void setUnlockVehicle (Double unlockVehicle) {
		this.unlockVehicle = unlockVehicle;
	}

	/**
	 * Lists and spinners that use toString show the tariff cost, which is empty when tariffSource
	 * does not parse.
	 */
	@NotNull
	@Override
	public String toString () {
		return getTariffCost();
	}
}
