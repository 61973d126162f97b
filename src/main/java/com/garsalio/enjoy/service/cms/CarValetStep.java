/*
 * A Gson-mapped, serializable tutorial step holding an image, a body text and a title, read from
 * the JSON keys shown and exposed only through getters.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarValetStep implements Serializable {

	@Expose
	@SerializedName("immagine")
	Image image;

	@Expose
	@SerializedName("testo")
	String testo;

	@Expose
	@SerializedName("titolo")
	String titolo;

	public Image getImage() {
		return image;
	}

	public String getTesto() {
		return testo;
	}

	public String getTitolo() {
		return titolo;
	}

}
