/*
 * Holds the state that a car-valet screen shares across its steps: the package list, the package
 * matching the reservation's tariff, the current and pending reservations, the prices and a
 * listener taken from the host activity. The setters push data in and call abstract hooks so
 * subclasses can refresh. setReservationData fires onReservationChanged, and setPackageItems may
 * fire onPackageSelected before it always fires onPackagesLoaded. Reservation data should be set
 * before the package list, so that the tariff match can find a package.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;

import com.garsalio.enjoy.service.reservation.model.PackageItem;
import com.garsalio.enjoy.service.reservation.model.ValetReservationData;

import java.util.Iterator;
import java.util.List;

public abstract class CarValetBaseFragment extends BaseFragment
{
	private PackageItem selectedPackage;
	public static String TAG = "CarValetBaseFragmentTAG";
	/**
	 * Raw list; each element is cast to PackageItem when it is read.
	 */
	private List packageItems;
	private PackageItem firstPackage;
	private ValetReservationData pendingReservationData;
	private ValetReservationData reservationData;
	private CarValetListener listener;
	private Double standardPrice;
	private Double discountedPrice;
	private Double insurancePrice;

	public PackageItem getSelectedPackage() {
		return selectedPackage;
	}

	public void setInsurancePrice(Double insurancePrice) {
		this.insurancePrice = insurancePrice;
	}

	public void setStandardPrice(Double standardPrice) {
		this.standardPrice = standardPrice;
	}

	public void setDiscountedPrice(Double discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public void setReservationData(ValetReservationData reservationData) {
		this.reservationData = reservationData;
		onReservationChanged();
	}

	public void setPendingReservationData(ValetReservationData pendingReservationData) {
		this.pendingReservationData = pendingReservationData;
	}

	/**
	 * Example: with a reservation tariff T2 and packages [T1, T2, T3], firstPackage becomes T1,
	 * selectedPackage becomes T2, onPackageSelected runs once and the loop stops. A package that
	 * is already selected is kept. A null or empty list leaves firstPackage unchanged but still
	 * calls onPackagesLoaded.
	 */
	public void setPackageItems(List packageItems) {
		this.packageItems = packageItems;
		if(this.packageItems != null && this.packageItems.size() > 0) {
			this.firstPackage = (PackageItem) this.packageItems.get(0);
		}
		if(selectedPackage == null && this.packageItems != null) {
			for(Iterator iterator = this.packageItems.iterator(); iterator.hasNext();) {
				PackageItem pkg = (PackageItem)iterator.next();
				if(reservationData != null && reservationData.getTariffId() != null && pkg.getTariffId().equals(reservationData.getTariffId()))
				{
					selectedPackage = pkg;
					onPackageSelected();
					break;
				}
			}
		}
		onPackagesLoaded();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try
		{
			// The host activity must implement CarValetListener; otherwise attaching fails with a
			// ClassCastException that names the context.
			listener = (CarValetListener)context;
		}
		catch(ClassCastException e)
		{
			throw new ClassCastException((new StringBuilder()).append(context).append(" must implement CarValetListener").toString());
		}
	}

	public CarValetListener getListener() {
		return listener;
	}

	public Double getInsurancePrice() {
		return insurancePrice;
	}

	public Double getStandardPrice() {
		return standardPrice;
	}

	public ValetReservationData getReservationData() {
		return reservationData;
	}

	public PackageItem getFirstPackage() {
		return firstPackage;
	}

	public abstract void onPackagesLoaded();

	public abstract void onReservationChanged();

	public abstract void onPackageSelected();
}
