/*
 * Lists convention codes as cards, giving claimed codes a separate layout, and reports share
 * clicks with the code's text. getItemViewType picks the view type from isClaimed, and
 * onCreateViewHolder inflates the matching layout. bindCode fills in the code and the share click
 * on the single ViewHolder class that both layouts use.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.user.model.ConventionCodeItem;

import java.util.ArrayList;

public class PromoShareCodeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList codes;
    private ShareCodeListener listener;

    public PromoShareCodeAdapter(Context context, ArrayList codes, ShareCodeListener listener) {
        this.context = context;
        this.codes = codes;
        this.listener = listener;
    }

    public void bindCode(ViewHolder holder, int position) {

        // Elements of codes must be ConventionCodeItem instances, otherwise this cast throws.
        final ConventionCodeItem item = (ConventionCodeItem) codes.get(position);

        holder.mCode.setText(item.getCode());
        // The item is captured at bind time, so a click shares the code this card was last bound
        // with. A null listener makes the click do nothing.
        holder.mShare.setOnClickListener(view -> {
            if(listener != null){
                listener.onShareClick(item.getCode());
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // 538 is the view type that getItemViewType returns for claimed codes.
            case 538:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_share_code_used, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_share_code, parent, false);
                break;

        }

        return new PromoShareCodeAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return codes != null ? codes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ConventionCodeItem i = (ConventionCodeItem) codes.get(position);
        // claimed codes get their own view type and layout
        if (i.isClaimed()) {
            return 538;
        }
        // Unclaimed codes fall back to the default view type, which the switch's default branch
        // gives the regular card layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCode((ViewHolder) holder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.ViewIds.share_promo_code)
        AppCompatTextView mCode;

        @BindView(R.ViewIds.share_promo_action)
        View mShare;

        @BindView(R.ViewIds.share_promo_used)
        View mUsed;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ShareCodeListener{
        void onShareClick(String code);
    }
}
