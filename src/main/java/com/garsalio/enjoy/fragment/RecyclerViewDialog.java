/*
 * Shows a centered, cancelable dialog with a vertical list and an optional title over a dimmed
 * background. onCreate applies the app theme. onCreateView sets up the window (60% dim,
 * transparent background, centered gravity), then inflates and binds the layout. setupRecycler
 * then lays out the list vertically with dividers and shows or hides the title.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class RecyclerViewDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.dialog_title)
    TextView mTitleText;

    private String title;

    /**
     * Must run after binding, since it uses mRecyclerView and mTitleText. The title view becomes
     * VISIBLE with the text only when title is non-null, and is GONE otherwise.
     */
    private void setupRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(null);
        if (title != null) {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(title);
        } else
            mTitleText.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.6 darkens what lies behind
        // the dialog to 60%. The FLAG_DIM_BEHIND added below is what makes the window apply it.
        params.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);

        View view = inflater.inflate(R.layout.dialog_recyclerview, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        setupRecycler();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface ListCallback {

    }
}
