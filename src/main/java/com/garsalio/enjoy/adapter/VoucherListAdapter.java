/*
 * Fills a list of user vouchers, showing name, remaining and initial credit, and validity from
 * UserVoucherData. Vouchers that are expired or have no credit left are greyed out. Each
 * ViewHolder snapshots the row's original text colors when created, and getView restores them
 * before deciding on grey, so recycled rows start from the layout's colors. Before setItems
 * supplies a list, the adapter reports three rows that are inflated but left unfilled.
 */
package com.garsalio.enjoy.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.user.model.UserVoucherData;

import app.support.FormatUtils;

import java.util.List;

public class VoucherListAdapter extends BaseAdapter {

    private List items;

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        // With items null, getView inflates each of these three rows but skips filling them, since
        // its fill block needs a non-empty list.
        return 3;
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
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder v;
        // A recycled view that is a TextView is treated as not being a voucher row and is replaced
        // by a freshly inflated one.
        if (view == null || view instanceof TextView) {
            view = inflater.inflate(R.layout.list_item_voucher_new, null);
            v = new VoucherListAdapter.ViewHolder(view);
            view.setTag(v);
        } else
            v = (VoucherListAdapter.ViewHolder) view.getTag();
        if (items != null && !items.isEmpty()) {
            UserVoucherData item = (UserVoucherData) items.get(position);


            // The description falls back to the voucher code when it is null.
            if (item.getDescription() != null)
                v.name.setText(item.getDescription());
            else
                v.name.setText(item.getCode());


            // Credits are formatted with the euro string as prefix; a null credit shows the
            // empty_text resource.
            if (item.getRemainingCredit() != null)
                v.residualAmount.setText(FormatUtils.formatWithPrefix(item.getRemainingCredit(), view.getContext().getString(R.string.euro)));
            else
                v.residualAmount.setText(R.string.empty_text);


            if (item.getInitialCredit() != null)
                v.initialAmount.setText(FormatUtils.formatWithPrefix(item.getInitialCredit(), view.getContext().getString(R.string.euro)));
            else
                v.initialAmount.setText(R.string.empty_text);

            // State 0 always shows the expired text. Any other state shows the end-of-validity
            // date when there is one and hides the field otherwise.
            if (item.getState() == 0) {
                v.validity.setVisibility(View.VISIBLE);
                v.validity.setText(view.getContext().getString(R.string.voucher_expired));
            } else {
                if (item.getEndValidity() != null) {
                    v.validity.setVisibility(View.VISIBLE);
                    v.validity.setText(view.getContext().getString(R.string.voucher_validity_to, FormatUtils.formatDate(item.getEndValidity())));
                } else {
                    v.validity.setVisibility(View.GONE);
                }
            }

            // Restoring the snapshot colors first undoes any greying or red applied when this
            // recycled row last showed another voucher.
            v.name.setTextColor(v.nameColor);
            v.validity.setTextColor(v.validityColor);
            v.initialAmount.setTextColor(v.initialAmountColor);
            v.residualAmount.setTextColor(v.residualAmountColor);
            v.residualText.setTextColor(v.residualTextColor);

            // A row is greyed when state is 0 or the remaining credit is null or zero. For
            // example, a voucher in state 1 with 0 credit is greyed, while state 1 with 5 credit
            // keeps its original colors.
            if (item.getState() == 0 || (item.getRemainingCredit() == null || item.getRemainingCredit().doubleValue() == 0)) {
                v.name.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.font_black_30));
                v.validity.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.font_black_30));
                v.initialAmount.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.font_black_30));
                // This branch is reached only for a state-0 voucher with credit left, which keeps
                // the residual label black. With null or zero credit, the residual amount turns
                // red and its label is greyed instead.
                if (item.getRemainingCredit() != null && (item.getRemainingCredit() != null && item.getRemainingCredit().doubleValue() != 0)) {
                    v.residualText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.font_black));
                } else {
                    v.residualAmount.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.red));
                    v.residualText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.font_black_30));
                }
            }
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.list_item_voucher_name)
        AppCompatTextView name;
        @BindView(R.id.list_item_voucher_residual_amount)
        AppCompatTextView residualAmount;
        @BindView(R.id.list_item_voucher_initial_amount)
        AppCompatTextView initialAmount;
        @BindView(R.id.list_item_voucher_validity)
        AppCompatTextView validity;
        @BindView(R.id.list_item_voucher_residual_text)
        AppCompatTextView residualText;
        /**
         * Original text colors of each view, taken right after binding and reused by getView to
         * reset recycled rows.
         */
        ColorStateList nameColor, residualAmountColor, initialAmountColor, validityColor, residualTextColor;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            nameColor = name.getTextColors();
            residualAmountColor = residualAmount.getTextColors();
            initialAmountColor = initialAmount.getTextColors();
            validityColor = validity.getTextColors();
            residualTextColor = residualText.getTextColors();
        }
    }


}
