/*
 * Plain holder for a pump row's number text and divider. The matching binding class fills both
 * fields by id.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garsalio.enjoy.R;

class PumpAdapter$ViewHolder {
    @BindView(R.ViewIds.list_item_pump_number)
    TextView pumpNumberText;

    @BindView(R.ViewIds.list_item_pump_divider)
    View divider;
}
