/*
 * Holds the imei and Key read from JSON, with setters to fill them by hand.
 */
package com.telnono.bluecarenjoy2.response;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;
import com.telnono.bluecarenjoy2.response.model.Key;

public final class ContextAcquireResponse
{
	@JsonProperty("imei")
	private String              imei;

	@JsonProperty("key")
	private Key    key;

	public String getImei()
	{
		// Throws NullPointerException instead of returning null; getKey has no such check and may
		// return null.
		if (imei == null)
			throw new NullPointerException("imei cannot be null");

		return imei;
	}

	public Key getKey()
	{
		return key;
	}

	public void setImei(String imei)
	{
		this.imei = imei;
	}

	public void setKey(Key key)
	{
		this.key = key;
	}

	@Override
	public String toString()
	{
		return "ContextAcquireResponse{" +
				"imei = '" + imei + '\'' +
				",key = '" + key + '\'' +
				"}";
	}
}
