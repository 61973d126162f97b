/*
 * Abstract base that carries a Body serialized under the key "arg0".
 */
package com.telnono.bluecarenjoy2.request;

import androidx.annotation.Keep;

import com.telnono.bluecarenjoy2.qualifier.JsonProperty;

public abstract class Request
{
	@Keep
	@JsonProperty("arg0")
	private Body mBody;

}
