/*
 * Shows plain text items as tappable rows. Each row's text view displays its item, and a tap
 * passes the view's current text back to ViewHolderClicks as a String.
 */
package com.garsalio.enjoy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class CarValetAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, not copied, and its elements must be CharSequence values for
     * the cast in bindText.
     */
    ArrayList items;
    private final ViewHolderClicks clicks;

    public CarValetAdapter(ArrayList items, ViewHolderClicks clicks) {
        this.items = items;
        this.clicks = clicks;
    }

    public void bindText(CarValetTextHolder holder, int position) {
        holder.text.setText((CharSequence)items.get(position));
        // The listener reads the text back from the clicked view instead of capturing the item, so
        // it reports what the view shows at the moment of the tap.
        holder.text.setOnClickListener(v-> clicks.onTextClick(String.valueOf(((AutofitTextView)v).getText())));
    }

    @Override
    public CarValetTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_car_valet_text, parent, false);
        return new CarValetTextHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindText((CarValetTextHolder)holder, position);
    }

    public interface ViewHolderClicks {
        void onTextClick(String text);
    }

    public class CarValetTextHolder extends RecyclerView.ViewHolder {

        public AutofitTextView text;

        public CarValetTextHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.carValetItemTextView);
        }
    }
}
