/*
 * Fills a list of ticket reservation lines, each showing a label, quantity, unit price and total
 * from TicketReservationData. A line's own sub-items are rendered through a nested instance of the
 * same adapter. A top-level adapter uses the row layout that holds a child container, while each
 * nested adapter is created with topLevel false and uses the child layout. Rows are display-only:
 * isEnabled returns false and getItem exposes nothing.
 */
package com.garsalio.enjoy.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.TicketReservationData;
import com.linearlistview.LinearListView;

import app.support.FormatUtils;

import java.util.List;

public class TicketReservationAdapter extends BaseAdapter {

    /**
     * Fixed per instance, so every view this adapter recycles was inflated from the same layout.
     */
    private final boolean topLevel;
    private List items;


    public TicketReservationAdapter(boolean topLevel) {
        this.topLevel = topLevel;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Until setItems is called, the list is null and the adapter reports no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder v;
        // A fresh row gets its ViewHolder stored as the view tag. A recycled row reuses the holder
        // from its tag instead of finding its views again.
        if (view == null) {
            if(topLevel) {
                view = inflater.inflate(R.layout.list_item_reservation_ticket, parent, false);
            }else{
                view = inflater.inflate(R.layout.list_item_reservation_ticket_child, parent, false);
            }
            v = new ViewHolder(view);
            view.setTag(v);
        }

        else
            v = (ViewHolder) view.getTag();

        TicketReservationData item = (TicketReservationData) items.get(position);

        // The two summary ids get their label through FormatUtils.applyBlackColor; every other
        // label is parsed as HTML.
        if (item.getId().equals("TIK_BTOT_RENTAL") || item.getId().equals("TIK_BTOT_CHARGE")) {
            v.name.setText(FormatUtils.applyBlackColor(parent.getContext(), item.getLabel(), item.getLabel()));
        } else {

            v.name.setText(Html.fromHtml(item.getLabel(), Html.FROM_HTML_MODE_LEGACY));
        }

        if (item.getQuantity() != null) {
            v.quantity.setText(Html.fromHtml(item.getQuantity(), Html.FROM_HTML_MODE_LEGACY));
            v.quantity.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty field's space in the layout.
            v.quantity.setVisibility(View.INVISIBLE);
        }
        if (item.getPrice() != null) {

            v.price.setText(Html.fromHtml(item.getPrice(), Html.FROM_HTML_MODE_LEGACY));
            v.price.setVisibility(View.VISIBLE);
        } else {
            v.price.setVisibility(View.INVISIBLE);
        }
        if(v.x != null) {
            // The x separator shows only when both quantity and price are present. The block is
            // skipped when the layout has no such view.
            if (item.getQuantity() != null && item.getPrice() != null) {
                v.x.setVisibility(View.VISIBLE);
            } else {
                v.x.setVisibility(View.INVISIBLE);
            }
        }
        if (item.getTotal() != null) {
            v.total.setText(Html.fromHtml(item.getTotal(), Html.FROM_HTML_MODE_LEGACY));
            v.total.setVisibility(View.VISIBLE);
        } else {
            v.total.setVisibility(View.INVISIBLE);
        }

        // only the top-level layout has a container for child tickets
        if (v.childContainer != null) {
            // Each bind builds a new nested adapter for the sub-items. When there are none, the
            // container's views are removed, so a recycled row does not keep children from an
            // earlier line.
            if (item.getTicketDataItemList() != null && item.getTicketDataItemList().size() > 0) {
                TicketReservationAdapter adapter = new TicketReservationAdapter(false);
                adapter.setItems(item.getTicketDataItemList());
                v.childContainer.setAdapter(adapter);
            } else {
                v.childContainer.removeAllViews();
            }
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.list_item_reservation_ticket_name)
        TextView name;
        @BindView(R.id.list_item_reservation_ticket_quantity)
        TextView quantity;
        @Nullable
        @BindView(R.id.list_item_reservation_ticket_quantity_x)
        TextView x;
        @BindView(R.id.list_item_reservation_ticket_price)
        TextView price;
        @BindView(R.id.list_item_reservation_ticket_total)
        TextView total;
        @Nullable
        @BindView(R.id.list_item_reservation_ticket_child_container)
        LinearListView childContainer;
        @BindView(R.id.list_item_reservation_ticket_container)
        ViewGroup container;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

}
