package com.garsalio.enjoy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsalio.enjoy.service.reservation.model.UserWarningResponse;

import java.util.List;

/**
 * The warnings the server attached to the reservation (why the rental cannot end yet), one
 * message a row.
 */
public class ReservationHistoryWarningAdapter extends BaseAdapter {
    private List<UserWarningResponse> warnings;

    public void setWarnings(List<UserWarningResponse> warnings) {
        this.warnings = warnings;
    }

    @Override
    public int getCount() {
        return warnings != null ? warnings.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return warnings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView text = view instanceof TextView ? (TextView) view : new TextView(viewGroup.getContext());
        // the list adds its rows with the row's own layout parameters
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setText(warnings.get(i).getWarningMessage());
        return text;
    }
}
