/*
 * Shows a dialog that can't be cancelled, with an optional title and message over a transparent
 * window. onCreate picks the dialog theme. onCreateView prepares the window, inflates the layout
 * and binds the two text views. updateViews then shows or hides each text depending on whether its
 * string is set.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class ProgressDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_progress_title)
    TextView mTitleText;

    @BindView(R.id.dialog_progress_text)
    TextView mMessageText;

    private String message;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);
    }

    /**
     * Each text view gets its string and becomes VISIBLE when that string is non-null, and is set
     * to GONE otherwise, so a missing title or message takes no space. The views must already be
     * bound, which is why this runs only after ButterKnife.bind in onCreateView.
     */
    private void updateViews() {
        setCancelable(false);
        if (message != null) {
            mMessageText.setText(message);
            mMessageText.setVisibility(View.VISIBLE);
        } else {
            mMessageText.setVisibility(View.GONE);
        }
        if (title != null) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_progress, null);
        ButterKnife.bind(this, view);
        updateViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
