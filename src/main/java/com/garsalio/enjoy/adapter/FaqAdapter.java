/*
 * Shows FAQ entries as expandable RecyclerView rows whose answers are HTML with links routed into
 * the app. bindFaq sets the question, parses the answer and passes each URLSpan to replaceUrlSpan.
 * That method swaps the span for a ClickableSpan, which builds a station-based URL from the
 * session's active city and opens it in WebContentSecondaryActivity. Tapping a row flips the
 * FaqItem's visible flag and rebinds that position, so expansion state lives in the items
 * themselves and survives recycling.
 */
package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.activity.BaseCommonActivity;
import com.garsalio.enjoy.activity.WebContentSecondaryActivity;
import com.garsalio.enjoy.model.FaqItem;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;

import app.support.DrawableUtils;

import app.databinding.FaqListItemBinding;

import app.support.AppUtils;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter {

    private final BaseCommonActivity activity;
    private final Context context;
    /**
     * Untyped list: bindFaq casts each entry to FaqItem, and setItems swaps in a new list.
     */
    private List items;

    public FaqAdapter(Context context, BaseCommonActivity activity, List items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    /**
     * The replacement span takes the original span's start, end and flags, so the link covers
     * exactly the same text. The URL is only resolved when the link is tapped, using whatever
     * session data exists at that moment.
     */
    protected void replaceUrlSpan(SpannableStringBuilder ssb, final URLSpan span) {
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);
        ClickableSpan myActivityLauncher = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String urlActivity = span.getURL();
                String stationName = null;
                // stationName comes from getCurrentActiveCity() when present, else from the first
                // SystemActiveCityData in getActiveCityList(). It stays null if neither has data.
                if (UserSessionManager.getSessionData().getCurrentActiveCity() != null) {
                    stationName = UserSessionManager.getSessionData().getCurrentActiveCity().getContext();
                } else if (UserSessionManager.getSessionData().getActiveCityList() != null && UserSessionManager.getSessionData().getActiveCityList().size() > 0) {
                    stationName = UserSessionManager.getSessionData().getActiveCityList().get(0).getName();
                }
                // Links containing "./istruzioni" ignore their own path and use
                // INSTRUCTION_PROFILE_URL from the system settings. Other relative links keep
                // their path with every '.' removed, so "./faq" becomes "/faq", and links without
                // "./" pass through unchanged.
                if (urlActivity.contains("./istruzioni")) {
                    urlActivity = AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().INSTRUCTION_PROFILE_URL, stationName, null);
                } else {
                    if (urlActivity.contains("./")) {
                        urlActivity = AppUtils.buildStationBasedUrl(urlActivity.replace(".", ""), stationName, null);
                    }
                }
                Intent intent = new Intent(activity, WebContentSecondaryActivity.class);

                intent.putExtra("com.garsalio.enjoy.webcontent_url", urlActivity);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                // A negative request code makes startActivityForResult behave like startActivity,
                // so no result comes back to the activity.
                activity.startActivityForResult(intent, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//override updateDrawState
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.red));
            }
        };
        ssb.setSpan(myActivityLauncher, start, end, flags);
        // Removing the original URLSpan leaves the custom span as the only clickable span on that
        // text, so taps run onClick above instead of the default URL handling.
        ssb.removeSpan(span);
    }

    public void bindFaq(FaqViewHolder holder, int position) {
        FaqItem item = (FaqItem) items.get(position);
        holder.binding.title.setText(item.getQuestion());
        CharSequence charSequence = Html.fromHtml(item.getAnswer(), Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);

        // getSpans returns a separate array, so the loop can add and remove spans on ssb without
        // disturbing its own iteration.
        URLSpan[] spans = ssb.getSpans(0, charSequence.length(), URLSpan.class);

        for (URLSpan span : spans) {
            replaceUrlSpan(ssb, span);
        }

        holder.binding.text.setText(ssb);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps inside the TextView.
        holder.binding.text.setMovementMethod(LinkMovementMethod.getInstance());

        holder.binding.text.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        holder.binding.faqArrow.setImageDrawable(
                item.isVisible() ? DrawableUtils.getDrawable(context, R.drawable.ic_plus_minus) : DrawableUtils.getDrawable(context, R.drawable.ic_plus_black));


        // The toggle changes the FaqItem and requests a rebind of this position. The rebind
        // redraws the answer's visibility and swaps the arrow drawable.
        holder.binding.getRoot().setOnClickListener(view -> {
            item.setVisible(!item.isVisible());
            notifyItemChanged(position);
        });
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(
                FaqListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false));
    }

    public void setItems(List<FaqItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFaq((FaqViewHolder) holder, position);
    }

    static class FaqViewHolder extends RecyclerView.ViewHolder {
        FaqListItemBinding binding;

        public FaqViewHolder(FaqListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
