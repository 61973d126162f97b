/*
 * Shows a dimmed dialog anchored to the bottom of the screen, with an optional title and a list
 * filled from a BaseAdapter the caller supplies. Item taps and positive or negative button taps go
 * to callbacks the caller provides. Callers configure it through the chaining setters before it is
 * shown. onCreateView then styles the window, binds both views and calls refreshContent, which
 * shows or hides each view depending on whether its source is set. Every callback returns a
 * boolean: true dismisses the dialog and false keeps it open.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

public class ListDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Source of the list rows; when it is null at view creation the list view is hidden.
     */
    private BaseAdapter adapter;
    /**
     * Read only by the setCancelable call in onCreateView, so a change made after the view exists
     * takes effect only when the view is created again.
     */
    private boolean cancelable;
    /**
     * For each button, its own SingleButtonCallback takes precedence over this two-button
     * callback; see onClick.
     */
    private ButtonCallback buttonCallback;
    private SingleButtonCallback positiveCallback;
    private SingleButtonCallback negativeCallback;
    private ListCallback listCallback;
    /**
     * Shown in the title view when it is non-null; null hides the title view.
     */
    private String title;

    @BindView(R.id.dialog_list_title)
    TextView mTitleText;

    @BindView(R.id.dialog_list_listview)
    LinearListView mListView;

    /**
     * Copies the stored configuration into the bound views, so it has to run after the views are
     * bound in onCreateView.
     */
    private void refreshContent() {
        if(this.adapter != null) {

            mListView.setAdapter(this.adapter);
            mListView.setVisibility(View.VISIBLE);
            // The listener reads listCallback at tap time, so a callback set later still receives
            // taps. With no callback, a tap does nothing and the dialog stays open.
            mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, long id) {
                    if(listCallback != null && listCallback.onItemClicked(ListDialog.this, view, position)) {
                        ListDialog.this.dismiss();
                    }
                }
            });
        }
        else {
            mListView.setVisibility(View.GONE);
        }

        if(title != null) {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(title);
        }
        else {
            mTitleText.setVisibility(View.GONE);
        }

    }

    /**
     * Returns this so configuration calls can be chained, e.g. new
     * ListDialog().adapter(a).cancelable(false).
     */
    public ListDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ListDialog adapter(BaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListDialog listCallback(ListCallback listener) {
        this.listCallback = listener;
        return this;
    }

    /**
     * For each of the two button ids, the dedicated callback is tried first, then buttonCallback,
     * and with neither set the dialog dismisses at once. For example, a positive tap with only
     * buttonCallback set, whose onPositiveClicked returns false, leaves the dialog open. Other ids
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.dialog_message_positive_button:
                if(this.positiveCallback != null) {
                    if(this.positiveCallback.onButtonClicked(this)) {
                        ListDialog.this.dismiss();
                    }
                }
                else if(this.buttonCallback != null) {
                    if(this.buttonCallback.onPositiveClicked(this)) {
                        ListDialog.this.dismiss();
                    }
                }
                else {
                    this.dismiss();
                }
                break;

            case R.ViewIds.dialog_message_negative_button:
                if(this.negativeCallback != null) {
                    if(this.negativeCallback.onButtonClicked(this)) {
                        ListDialog.this.dismiss();
                    }
                }
                else if(this.buttonCallback != null) {
                    if(this.buttonCallback.onNegativeClicked(this)) {
                        ListDialog.this.dismiss();
                    }
                }
                else {
                    this.dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the app theme.
        setStyle(0, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dims what lies behind to 0.6, makes the window background transparent so that only the
        // layout draws, drops the title bar and anchors the window to the bottom. requestFeature
        // has to run before the window receives its content.
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(wmlp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        View view = inflater.inflate(R.layout.dialog_list, null);
        ButterKnife.bind(this, view);
        // The field defaults to false, so unless cancelable(true) was called, back presses and
        // outside taps do not cancel the dialog.
        setCancelable(this.cancelable);

        refreshContent();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each method returns true to dismiss the dialog after handling the tap, or false to keep it
     * open.
     */
    public interface ButtonCallback {
        boolean onNegativeClicked(ListDialog listDialog);
        boolean onPositiveClicked(ListDialog listDialog);
    }

    public interface SingleButtonCallback {
        boolean onButtonClicked(ListDialog listDialog);
    }

    public interface ListCallback {
        /**
         * position is the index of the tapped row in the adapter; returning true dismisses the
         * dialog.
         */
        boolean onItemClicked(ListDialog listDialog, View itemView, int position);
    }
}
