/*
 * A card for choosing a tariff that acts as a Checkable. It shows type, cost and optional extra
 * information in views that TariffCardView_ViewBinding assigns. Checking it shows the selection
 * marker and adds state_checked to the drawable state, so state-list backgrounds can react.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.garsalio.enjoy.R;

/**
 * Card per la scelta della tariffa
 */
public class TariffCardView extends FrameLayout implements Checkable
{
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;
    @BindView(R.id.tariff_type)
    AppCompatTextView tariffType;
    @BindView(R.id.tariff_cost)
    AppCompatTextView tariffCost;
    @BindView(R.id.tariff_selected)
    View tariffSelected;
    @BindView(R.id.tariff_icon)
    AppCompatImageView tariffIcon;
    @BindView(R.id.tariff_other_info)
    AppCompatTextView tariffOtherInfo;

    /**
     * Check di selezione tariffa
     *
     * @return boolean
     */
    @Override
    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Aggiunge lo stato checked agli stati del drawable quando la tariffa è selezionata
     *
     * @param extraSpace spazio aggiuntivo per gli stati
     * @return stati del drawable
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The extra slot reserves room for the checked state that mergeDrawableStates adds;
        // without it the array would have no room for it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift on
        // selection.
        this.tariffSelected.setVisibility(isChecked() ? View.VISIBLE : View.INVISIBLE);
        // Rebuilds the drawable state through onCreateDrawableState so backgrounds follow the new
        // value.
        refreshDrawableState();
    }

    @Override
    public void toggle() {

    }

    public void setTariffCost(final String tariffCost) {
        this.tariffCost.setText(tariffCost);
    }

    public void setTariffOtherInfo(final Spanned tariffOtherInfo) {
        // The info row is shown on the first call; this class never hides it again.
        this.tariffOtherInfo.setVisibility(View.VISIBLE);
        this.tariffOtherInfo.setText(tariffOtherInfo);
    }

    public void setTariffType(final String tariffType) {
        this.tariffType.setText(tariffType);
    }

    protected TariffCardView() {
        super(null);
    }

    /**
     * Used when the card is inflated from a layout.
     */
    public TariffCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
