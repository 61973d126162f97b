/*
 * Wraps the ReturnArg read from the JSON key "return" and exposes it through one getter.
 */
package com.telnono.bluecarenjoy2.response;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;
import com.telnono.bluecarenjoy2.response.model.ReturnArg;

public final class AuthenticationResponse
{

	@JsonProperty("return")
	private ReturnArg returnArg;

	public ReturnArg getReturnArg()
	{
		return returnArg;
	}

}
