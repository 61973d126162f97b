package com.telnono.bluecarenjoy2.response.model;

import f.f.a.d.a;

public final class Security {

	@a(a = "key")
	private Object key;

	@a(a = "type")
	private String type;

	/**
	 * String.valueOf never returns null: an absent key becomes the text "null", and a numeric key
	 * becomes its digits.
	 */
	public final String getKey() {
		return String.valueOf(key);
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
