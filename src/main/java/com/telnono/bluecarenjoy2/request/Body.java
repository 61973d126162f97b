/*
 * Immutable request body built through RequestBodyBuilder. Each field is written to JSON under the
 * key in its JsonProperty and marked @Keep so shrinking keeps it. The builder copies its current
 * values into a new Body on build, so it can be reused, and clear resets it.
 */
package com.telnono.bluecarenjoy2.request;

import androidx.annotation.Keep;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public final class Body
{
	@Keep
	@JsonProperty("operatorID")
	private final Integer mOperatorId;

	@Keep
	@JsonProperty("requestID")
	private final String mRequestId;

	@Keep
	@JsonProperty("ticketID")
	private final String mTicketId;

	@Keep
	@JsonProperty("username")
	private final String mUsername;

	@Keep
	@JsonProperty("password")
	private final String mPassword;

	@Keep
	@JsonProperty("imei")
	private final String mImei;

	@Keep
	@JsonProperty("message")
	private final String mMessage;

	@Keep
	@JsonProperty("time")
	private final String mTime;

	@Keep
	@JsonProperty("action")
	private final String mAction;

	@Keep
	@JsonProperty("device")
	private final String mDevice;

	@Keep
	@JsonProperty("reservationToken")
	private final String mReservationToken;

	/**
	 * Written under the key "sdk" but filled by setVersion.
	 */
	@Keep
	@JsonProperty("sdk")
	private final String mVersion;

	private Body(RequestBodyBuilder builder)
	{
		mOperatorId = builder.operatorId;
		mRequestId = builder.requestId;
		mTicketId = builder.ticketId;
		mUsername = builder.username;
		mPassword = builder.password;
		mImei = builder.imei;
		mMessage = builder.message;
		mTime = builder.time;
		mAction = builder.action;
		mDevice = builder.device;
		mReservationToken = builder.reservationToken;
		mVersion = builder.version;
	}

	public static class RequestBodyBuilder
	{
		/**
		 * The first five fields have no setter and only clear assigns them, so every built Body
		 * carries null for them.
		 */
		private Integer operatorId;
		private String requestId;
		private String ticketId;
		private String username;
		private String password;
		private String imei;
		private String message;
		private String time;
		private String action;
		private String device;
		private String reservationToken;
		private String version;

		public RequestBodyBuilder setDeviceAndroid()
		{
			// The only device value the builder can set.
			device = "ANDROID";
			return this;
		}

		public RequestBodyBuilder setReservationToken(String reservationToken)
		{
			this.reservationToken = reservationToken;
			return this;
		}

		public RequestBodyBuilder setImei(String imei)
		{
			this.imei = imei;
			return this;
		}

		public RequestBodyBuilder setVersion(String version)
		{
			this.version = version;
			return this;
		}

		public RequestBodyBuilder setAction(String action)
		{
			this.action = action;
			return this;
		}

		public RequestBodyBuilder setTime(String time)
		{
			this.time = time;
			return this;
		}

		public RequestBodyBuilder setMessage(String message)
		{
			this.message = message;
			return this;
		}

		public Body build()
		{
			// References are copied at this moment, so later setter or clear calls do not change
			// Bodies already built.
			return new Body(this);
		}

		public void clear()
		{
			// Resets device as well, so setDeviceAndroid must be called again before the next
			// build if a device is needed.
			operatorId = null;
			requestId = null;
			ticketId = null;
			username = null;
			password = null;
			imei = null;
			message = null;
			time = null;
			action = null;
			device = null;
			reservationToken = null;
			version = null;
		}
	}

}
