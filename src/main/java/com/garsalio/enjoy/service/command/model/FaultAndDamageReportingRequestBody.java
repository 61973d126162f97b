/*
 * Serializable request body for a fault-and-damage report: four boolean flags, a reservation ID, a
 * language ID, a version string and two lists, one of FaultAndDamageData and one of
 * PhotoBundleData. Every field is Expose-annotated, so all of them survive a Gson instance that
 * excludes unannotated fields.
 */
package com.garsalio.enjoy.service.command.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaultAndDamageReportingRequestBody extends GenericRequestBody
		implements Serializable {
	/**
	 * Primitive booleans default to false, so a flag that was never set is sent as false rather
	 * than left out.
	 */
	@SerializedName("acceptRefuseReservation")
	@Expose
	private boolean acceptRefuseReservation;
	@SerializedName("externalStatus")
	@Expose
	private boolean externalStatus;
	/**
	 * The setters store the list they are given by reference, so a caller that later changes that
	 * list changes what gets serialized.
	 */
	@SerializedName("faultAndDamage")
	@Expose
	private List<FaultAndDamageData> faultAndDamage;
	@SerializedName("internalStatus")
	@Expose
	private boolean internalStatus;
        /**
         * languageID and version are public as well as having accessors, so callers may assign
         * them directly; both are null until set.
         */
        @Expose
        @SerializedName("languageID")
        public Integer languageID;
	@SerializedName("photoBundle")
	@Expose
	private List<PhotoBundleData> photoBundle;
	@SerializedName("postData")
	@Expose
	private boolean postData;
	/**
	 * Boxed, so it is null when unset.
	 */
	@SerializedName("reservationID")
	@Expose
	private Integer reservationID;
        @Expose
        @SerializedName("version")
        public String version;

	public List<FaultAndDamageData> getFaultAndDamage() {
		return faultAndDamage;
	}

        public Integer getLanguageID() {
                return languageID;
        }

	public List<PhotoBundleData> getPhotoBundle() {
		return photoBundle;
	}

	public Integer getReservationID() {
		return reservationID;
	}

        public String getVersion() {
                return version;
        }

	public boolean isAcceptRefuseReservation() {
		return acceptRefuseReservation;
	}

	public boolean isExternalStatus() {
		return externalStatus;
	}

	public boolean isInternalStatus() {
		return internalStatus;
	}

	public boolean isPostData() {
		return postData;
	}

	public void setAcceptRefuseReservation(boolean acceptRefuseReservation) {
		this.acceptRefuseReservation = acceptRefuseReservation;
	}

	public void setExternalStatus(boolean externalStatus) {
		this.externalStatus = externalStatus;
	}

	public void setFaultAndDamage(List<FaultAndDamageData> faultAndDamage) {
		this.faultAndDamage = faultAndDamage;
	}

	public void setInternalStatus(boolean internalStatus) {
		this.internalStatus = internalStatus;
	}

        public void setLanguageID(Integer languageID) {
                this.languageID = languageID;
        }

	public void setPhotoBundle(List<PhotoBundleData> photoBundle) {
		this.photoBundle = photoBundle;
	}

	public void setPostData(boolean postData) {
		this.postData = postData;
	}

	public void setReservationID(Integer reservationID) {
		this.reservationID = reservationID;
	}

        public void setVersion(String version) {
                this.version = version;
        }
}
