/*
 * Login reply body that adds several fields to GenericResponseBody: a ticket ID, the user's
 * UserData, a list of suspension entries and a list of warning entries. The two list fields use
 * @SerializedName, so their JSON keys drop the List suffix that the Java names carry.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.garsalio.enjoy.service.reservation.model.UserWarningResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthenticationResponseBody extends GenericResponseBody implements Serializable {

	/**
	 * Bound to the JSON key suspendedResponses. The field stays null when the reply omits that
	 * key, so callers should check for null before iterating.
	 */
	@Expose
	@SerializedName("suspendedResponses")
	private List <SuspendedResponses> suspendedResponseList;

	@Expose
	private String ticketID;

	@Expose
	private UserData userData;

	/**
	 * Bound to the JSON key userWarningResponses. Its element type comes from the reservation
	 * model package.
	 */
	@Expose
	@SerializedName("userWarningResponses")
	private List <UserWarningResponse> userWarningResponseList;

	public List<SuspendedResponses> getSuspendedResponseList() {
		return this.suspendedResponseList;
	}

	public String getTicketID() {
		return this.ticketID;
	}

	public UserData getUserData() {
		return this.userData;
	}

	public List <UserWarningResponse> getUserWarningResponseList() {
		return this.userWarningResponseList;
	}

	public void setSuspendedResponseList(List <SuspendedResponses> suspendedResponseList) {
		this.suspendedResponseList = suspendedResponseList;
	}

	public void setTicketID(String ticketID) {
		this.ticketID = ticketID;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

	public void setUserWarningResponseList(List <UserWarningResponse> userWarningResponseList) {
		this.userWarningResponseList = userWarningResponseList;
	}
}
