/*
 * Shows a single header row with a score as a circular progress bar and as a number. getItemCount
 * is fixed at 1, and onCreateViewHolder inflates the header layout with the inflater built from
 * the constructor's context. bindHeader passes the stored ScoreData to the holder unless it is
 * null, in which case the views are not written.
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

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.reservation.model.ScoreData;

import java.util.Locale;

public class RecyclerViewHeaderHistoryAdapter extends RecyclerView.Adapter {
    private ScoreData score;
    private LayoutInflater inflater;


    public RecyclerViewHeaderHistoryAdapter(Context context, ScoreData score) {
        this.inflater = LayoutInflater.from(context);
        this.score = score;
    }

    public void bindHeader(MyViewHolder holder, int position) {
        if (score != null) {
            holder.bindScore(score);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_history_score_header, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((MyViewHolder) holder, position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.ViewIds.history_score_progress)
        CircularProgressBar mProgress;

        @BindView(R.ViewIds.history_score_value)
        AppCompatTextView mText;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindScore(ScoreData score) {
            // The score text may use a comma as its decimal separator, so it is normalised before
            // parsing. For example, "7,5" becomes 7.5, which gives progress 75 and the text "7,5",
            // because the Italian locale formats decimals with a comma. Text that still does not
            // parse throws NumberFormatException.
            float finalScore = Float.parseFloat(score.getScore().replace(",", "."));
            mProgress.setProgress(finalScore * 10);
            mText.setText(String.format(Locale.ITALY, "%.1f", finalScore));
        }
    }
}
