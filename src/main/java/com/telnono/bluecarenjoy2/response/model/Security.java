package com.telnono.bluecarenjoy2.response.model;

import com.google.gson.annotations.SerializedName;

public final class Security {

	@SerializedName("key")
	private Object key;

	@SerializedName("type")
	private String type;

	/**
	 * An absent key is returned as null, and a numeric key
	 * becomes its digits.
	 */
	public final String getKey() {
		return key == null ? null : String.valueOf(key);
	}

	public final String getType() {
		return type;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final void setType(String type) {
		this.type = type;
	}

	@Override
	public final String toString() {
		return
				"Security{" +
						"type = '" + type + '\'' +
						",key = '" + key + '\'' +
						"}";
	}
}
