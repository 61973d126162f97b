/*
 * One booking tariff option, holding a title, texts, a price and a consumer price, minute counts,
 * and promo and selectable flags. It is either filled by Gson or built locally through the
 * three-text constructor. The minute getters turn null into 0, while the price getters can return
 * null.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingTariffData implements Serializable {
    @Expose
    @SerializedName("bookingId")
    String bookingId = "FREE_BOOKING_ID";
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("price")
    Double price;
    @Expose
    @SerializedName("consumerPrice")
    Double consumerPrice;
    @Expose
    @SerializedName("subTitle")
    String subTitle;
    @Expose
    @SerializedName("description")
    String description;
    @Expose
    @SerializedName("minutes")
    Integer minutes;
    @Expose
    @SerializedName("consumerMinutes")
    Integer consumerMinutes;
    @Expose
    @SerializedName("promo")
    boolean promo;
    @Expose
    @SerializedName("selectable")
    boolean selectable;

    /**
     * Builds an entry with no price and with selectable set to true; promo stays false, and both
     * minute fields stay null until they are read as 0.
     */
    public BookingTariffData(String title, String subTitle, String description) {
        this.title = title;
        this.price = null;
        this.subTitle = subTitle;
        this.description = description;
        this.selectable = true;
    }

    public String getBookingId() {
        return bookingId;
    }

    public Integer getConsumerMinutes() {
        // A missing count reads as 0; for example, JSON without "consumerMinutes" gives 0 rather
        // than null.
        return consumerMinutes != null ? consumerMinutes : 0;
    }

    public Double getConsumerPrice() {
        return consumerPrice;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMinutes() {
        return minutes != null ? minutes : 0;
    }

    public Double getPrice() {
        return price;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPromo() {
        return promo;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
