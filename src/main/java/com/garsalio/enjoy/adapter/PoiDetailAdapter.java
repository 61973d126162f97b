/*
 * Supplies a list view with one row per POI attribute. setData stores the data, getCount and
 * getView read the attribute list, and each row reuses the recycled view or inflates the simple
 * list item layout. setData does not refresh the view, so the caller must notify the adapter after
 * calling it.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiAttributeData;
import com.garsalio.enjoy.service.reservation.model.ReservationPoiData;

import java.util.List;

/**
 * The rows of a POI's detail: one "name: value" line per attribute the fragment keeps. Every row
 * except the last shows a divider below it.
 */
public class PoiDetailAdapter extends BaseAdapter {
    private ReservationPoiData poi;
    private List<ReservationPoiAttributeData> attributes;

    public void setData(ReservationPoiData poi, List<ReservationPoiAttributeData> attributes) {
        this.poi = poi;
        this.attributes = attributes;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return attributes != null ? attributes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return attributes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View layout, ViewGroup parent) {
        if (layout == null) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple, parent, false);
        }
        ReservationPoiAttributeData attribute = attributes.get(position);
        ((TextView) layout.findViewById(R.id.list_item_simple_text)).setText(attribute.getName() + ": " + attribute.getValue());
        // With three attributes getCount is 3, so only position 2 hides its divider, and positions
        // 0 and 1 show theirs.
        layout.findViewById(R.id.list_item_simple_divider).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return layout;
    }
}
