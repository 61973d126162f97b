/*
 * Banner entry holding translations, cart data, text, an id, a type, a display order and a flag
 * for showing the don't-show-again option. Instances sort by order through Comparable.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.system.model.TranslationsData;

public class LayerBannerMap implements Comparable<LayerBannerMap>{
	TranslationsData bannerData;
	String cartData;
	String id;
	boolean dontShowAgainFlagVisible;
	int order;
	String text;
	/**
	 * Every new instance starts with type 3 unless setType changes it.
	 */
	int type =3;

	
	public TranslationsData getBannerData() {
		return bannerData;
	}
	public String getCartData() {
		return cartData;
	}
	public String getId() {
		return id;
	}
	public int getOrder() {
		return order;
	}
	public String getText() {
		return text;
	}
	public int getType() {
		return type;
	}
	
	public boolean isDontShowAgainFlagVisible(){
		return dontShowAgainFlagVisible; 
	}
	public void setBannerData(TranslationsData bannerData) {
		this.bannerData = bannerData;
	}
	public void setCartData(String cartData) {
		this.cartData = cartData;
	}
	public void setDontShowAgainFlagVisible(boolean dontShowAgainFlagVisible){
		this.dontShowAgainFlagVisible = dontShowAgainFlagVisible;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Orders ascending by subtracting the other entry's order from this one's. For example, order
	 * 2 against 5 gives -3, so the entry with 2 sorts first. Equal orders give 0, so a stable sort
	 * keeps those entries in their input order.
	 */
	@Override
	public int compareTo(LayerBannerMap aL) {
		return getOrder() - aL.getOrder();
	}
}
