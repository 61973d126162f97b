/*
 * Holds the access token, token type and expiry read from JSON, and can be written to and rebuilt
 * from a Parcel.
 */
package com.telnono.bluecarenjoy2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

/**
 * OAuth token response; can be parceled.
 */
public final class OAuthResponse implements Parcelable
{
	@JsonProperty("access_token")
	private String mAccessToken;

	@JsonProperty("token_type")
	private String mTokenType;

	@JsonProperty("expires_in")
	private int    mExpiresIn;

	public String getAccessToken()
	{
		return mAccessToken;
	}

	/**
	 * Time to live as an integer.
	 */
	public int getExpiresIn()
	{
		return mExpiresIn;
	}

	public String getTokenType()
	{
		return mTokenType;
	}

	// region Parceable

	@Override
	public int describeContents()
	{
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order string, string, int must match the read order in the Parcel constructor,
		// or fields come back shifted or corrupted.
		dest.writeString(mAccessToken);
		dest.writeString(mTokenType);
		dest.writeInt(mExpiresIn);
	}

	public OAuthResponse()
	{
	}

	protected OAuthResponse(Parcel in)
	{
		mAccessToken = in.readString();
		mTokenType = in.readString();
		mExpiresIn = in.readInt();
	}

	/**
	 * The Android framework uses this to rebuild instances from a Parcel through the protected
	 * constructor.
	 */
	public static final Creator<OAuthResponse> CREATOR = new Creator<OAuthResponse>()
	{
		@Override
		public OAuthResponse createFromParcel(Parcel source)
		{
			return new OAuthResponse(source);
		}

		@Override
		public OAuthResponse[] newArray(int size)
		{
			return new OAuthResponse[size];
		}
	};

	// endregion

}
