/*
 * Holds one simple text row and turns a click anywhere on the row into a call to
 * RecyclerViewHolderClicks, passing the clicked view and the holder's adapter position.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garsalio.enjoy.R;

public class RecyclerViewAdapter$MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.ViewIds.list_item_simple_text)
    TextView simpleText;

    private RecyclerViewHolderClicks clickListener;

    protected  RecyclerViewAdapter$MyViewHolder(View view, RecyclerViewHolderClicks listener) {
        super(view);
        clickListener = listener;
        view.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // With a null listener, clicks are ignored. getAdapterPosition can return
        // RecyclerView.NO_POSITION while the adapter has pending changes for this row.
        if (clickListener != null)
            clickListener.onItemClick(view, getAdapterPosition());
    }

    public interface RecyclerViewHolderClicks {
        void onItemClick(View caller, int position);
    }
}
