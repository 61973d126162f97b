/*
 * A tap-to-expand dropdown: a header with hint, text and arrow over a RecyclerView of string
 * values drawn by CategoryListAdapter. Tapping the header toggles setExpanded, which swaps which
 * of hint, text and list are visible. The setters store each value and pass it on to the adapter,
 * and a tapped row's position goes to the Callback. The adapter is built in init while values and
 * selectedIndex are still null, so the list content comes only from later setValues and
 * setSelectedIndex calls.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.CategoryListAdapter;

import java.util.List;

public class ComponentDropdownLayout extends ConstraintLayout {
    /**
     * Starts false, but the header's visibilities come from the layout XML until setExpanded first
     * runs.
     */
    private boolean expanded;

    private List values;
    private String hint;

    private Integer selectedIndex;
    private String text;
    private String prefix;

    @BindView(R.id.dropdown_layout)
    ConstraintLayout mLayout;
    @BindView(R.id.dropdown_layout_hint)
    TextView mHint;
    @BindView(R.id.dropdown_layout_text)
    TextView mText;
    @BindView(R.id.dropdown_layout_arrow)
    ImageView mArrow;
    @BindView(R.id.dropdown_layout_list)
    RecyclerView mList;

    private CategoryListAdapter categoryAdapter;

    private Callback callback;

    public ComponentDropdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.component_dropdown_layout, this, true);
        // Must follow the inflate so the @BindView fields find their views among this layout's
        // children.
        ButterKnife.bind(this);

        // A row tap calls callback without a null check, so setCallback must come before the list
        // is used.
        categoryAdapter = new CategoryListAdapter(values, selectedIndex, position -> callback.onValueSelected(position));

        mList.setHasFixedSize(false);
        LinearLayoutManager programsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mList.setLayoutManager(programsLayoutManager);
        mLayout.setNestedScrollingEnabled(false);
        mList.setAdapter(categoryAdapter);

        mLayout.setOnClickListener(view -> setExpanded(!expanded));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Expanded shows the list and hint, hides the text and turns the arrow to -90 degrees.
     * Collapsed hides the list, turns the arrow to 90 and shows the text or the hint.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (expanded) {
            mList.setVisibility(View.VISIBLE);
            mArrow.setRotation(-90);
            mText.setVisibility(View.GONE);
            mHint.setVisibility(View.VISIBLE);
        } else {
            mList.setVisibility(View.GONE);
            mArrow.setRotation(90);

            // Show the selected text when there is one, otherwise the hint
            if (text != null && !text.isEmpty()) {
                mText.setVisibility(View.VISIBLE);
                mHint.setVisibility(View.GONE);
            } else {
                mText.setVisibility(View.GONE);
                mHint.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        mHint.setText(hint);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        categoryAdapter.setPrefix(prefix);
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
        categoryAdapter.setSelectedPosition(selectedIndex);
    }

    /**
     * Visibility is not changed here. A new text appears only at the next setExpanded(false), for
     * example when the header is tapped closed.
     */
    public void setText(String text) {
        this.text = text;
        mText.setText(text);
    }

    public void setValues(List<String> values) {
        this.values = values;
        categoryAdapter.setItems(values);
    }

    public interface Callback {
        void onValueSelected(int position);
    }
}
