/*
 * Models one line of a reservation ticket: id, label, price, quantity and total are kept as
 * strings, alongside a position and an optional list of child lines of the same type, forming a
 * tree. compareTo orders lines by position, so sorting a list puts them in ascending position
 * order.
 */
package com.garsalio.enjoy.service.reservation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TicketReservationData implements Serializable,Comparable<TicketReservationData>{
    @SerializedName("id")
    String id;
    @SerializedName("label")
    String label;
    /**
     * A primitive int, so a missing key leaves 0, and such lines sort before any line with a
     * positive position.
     */
    @SerializedName("position")
    int position;
    @SerializedName("price")
    String price;
    @SerializedName("quantity")
    String quantity;
    @SerializedName("total")
    String total;
    /**
     * Child lines use this same class, so each child can carry its own children and be sorted the
     * same way.
     */
    @SerializedName("ticketDataItems")
    List<TicketReservationData> ticketDataItemList;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<TicketReservationData> getTicketDataItemList() {
        return ticketDataItemList;
    }

    public String getTotal() {
        return total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTicketDataItemList(List<TicketReservationData> ticketDataItemList) {
        this.ticketDataItemList = ticketDataItemList;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int compareTo(TicketReservationData o) {
        // Sorts in ascending position order: position 1 against 3 gives -1. Equal positions return
        // 0, so the order of ties depends on whether the sort is stable.
        if (this.position<o.position) {
            return -1;
        } else if (this.position>o.position) {
            return 1;
        }
        return 0;
    }
}
