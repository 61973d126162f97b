/*
 * A popup holding a vertical RecyclerView list of items with one selected index. Its owner shows
 * it, hides it and anchors it above another view. setItems stores the items and the selection,
 * builds a fresh adapter and sizes the list. A tap in the adapter updates selectedIndex, informs
 * the optional Callback and moves the highlight. The view must sit inside a ConstraintLayout for
 * the anchoring methods, and inside a parent whose list layout params are FrameLayout params for
 * the sizing.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.PopupListAdapter;

import java.util.List;

public class PopupListView extends ConstraintLayout {

    @BindView(R.id.popup_layout)
    ConstraintLayout mPopupLayout;
    @BindView(R.id.dropdown_layout_list)
    RecyclerView mList;

    /**
     * Only show and hide change this flag; changing the visibility directly leaves it stale.
     */
    private Boolean popupVisible = false;
    private ScrollView scrollView;
    private PopupListAdapter adapter;
    private List items;
    /**
     * The index last set by setItems, setSelectedIndex or a tap; it is handed to every new
     * adapter.
     */
    private Integer selectedIndex;
    private Callback callback;


    public PopupListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        // The inflated layout is attached to this view, and ButterKnife.bind must run after it so
        // the annotated fields can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.popup_list_view_layout, this, true);
        ButterKnife.bind(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.mList.setLayoutManager(layoutManager);
        this.mList.setHasFixedSize(true);
        // Turns off nested scrolling on the popup container.
        this.mPopupLayout.setNestedScrollingEnabled(false);
    }

    private void setupAdapter() {
        // A new adapter is built on every call, so any previous adapter and its state are
        // replaced.
        this.adapter = new PopupListAdapter(this.items, this.selectedIndex, selectedIndex ->
        {
            PopupListView.this.selectedIndex = selectedIndex;

            if (PopupListView.this.callback != null) {
                PopupListView.this.callback.onItemSelected(selectedIndex);
            }

            // The highlight moves after the callback has run, using the stored index.
            PopupListView.this.adapter.setSelectedPosition(PopupListView.this.selectedIndex);
        });
        mList.setAdapter(adapter);
    }

    public interface Callback {
        void onItemSelected(final int index);
    }

    /**
     * Call this only after setItems, because the adapter is created there.
     */
    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
        adapter.setSelectedPosition(selectedIndex);
    }


    private void setHeight(final int height) {
        // The cast requires the list's layout params to be FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mList.getLayoutParams();
        params.height = height;
        this.mList.setLayoutParams(params);
    }

    public void hide() {
        this.mPopupLayout.setVisibility(View.GONE);
        popupVisible = false;
    }

    /**
     * True when the popup's bottom is constrained to the top of the given view, as setConstraint
     * sets it.
     */
    public Boolean isAnchoredTo(final View view) {
        return ((ConstraintLayout.LayoutParams) getLayoutParams()).bottomToTop == view.getId();
    }

    public Boolean isPopupVisible() {
        return popupVisible;
    }

    public void show() {
        this.mPopupLayout.setVisibility(View.VISIBLE);
        popupVisible = true;
    }

    public void setItems(final List items, final Integer selectedIndex, final Context context) {
        this.items = items;
        this.selectedIndex = selectedIndex;

        setupAdapter();

        // With 5 or more items the list gets the full dimension height and scrolls. Otherwise each
        // item gets one fifth of it: with a 500px dimension, 3 items give 500 / 5 * 3 = 300px. The
        // division is done first, in integers.
        if (items.size() > 4)
            setHeight(context.getResources().getDimensionPixelSize(R.dimen.popup_view_height));
        else
            setHeight(context.getResources().getDimensionPixelSize(R.dimen.popup_view_height) / 5 * items.size());

        this.adapter.setSelectedPosition(selectedIndex);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConstraint(final View view) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Constrains the popup's bottom to the view's top, so the popup opens above that view.
        params.bottomToTop = view.getId();
        // -1 is ConstraintLayout's unset value; it removes any baseline constraint.
        params.baselineToBaseline = -1;
        setLayoutParams(params);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
