/*
 * A clickable button described by a position, label, colour and hyperlink, read from JSON under
 * the field names because no @SerializedName is given. Sorting a collection of buttons puts them
 * in ascending position order through compareTo.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Button implements Serializable, Comparable<Button> {

	@Expose
	private Integer position;
	
	@Expose
	private String label;
	
	@Expose
	private String colour;
	
	@Expose
	private String hyperLink;
	
	public String getColour() {
		return colour;
	}

	public String getHyperLink() {
		return hyperLink;
	}

	
	public String getLabel() {
		return label;
	}

	public Integer getPosition() {
		return position;
	}
	
	public void setColour(String colour) {
		this.colour = colour;
	}
	
	public void setHyperLink(String hyperLink) {
		this.hyperLink = hyperLink;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setPosition(Integer position) {
		this.position = position;
	}

	@Override
	public int compareTo(Button o) {
		if(this.position > o.position) {
			return 1;
		}else if (this.position < o.position) {
			return -1;
		}else {
			return 0;
		}
	}
}
