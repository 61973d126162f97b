/*
 * Holds the two buttons and two text views of the bottom_sheet_promo_dialog layout as final fields
 * and inflates that layout into a caller-supplied parent. Unlike a parentless inflate, both
 * overloads forward root and attachToRoot, so the inflated view can take its layout params from
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class BottomSheetPromoDialogBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button learnMoreButton;
    public final AppCompatTextView promoText;
    public final AppCompatTextView promoTitle;

    protected BottomSheetPromoDialogBinding(Object localFieldDefault, View root,
            int localFieldCount, Button primaryButton, Button learnMoreButton,
            AppCompatTextView promoText, AppCompatTextView promoTitle) {
        super(localFieldDefault, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.learnMoreButton = learnMoreButton;
        this.promoText = promoText;
        this.promoTitle = promoTitle;
    }

    /**
     * Inflates the bottom_sheet_promo_dialog layout with the default binding component.
     */
    public static BottomSheetPromoDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the bottom_sheet_promo_dialog layout and binds its views.
     */
    public static BottomSheetPromoDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is also added to root; with false it stays detached but
        // is still given layout params generated by root, and a null root gives neither.
        return ViewDataBinding.<BottomSheetPromoDialogBinding>inflateInternal(inflater, R.layout.bottom_sheet_promo_dialog, root, attachToRoot, component);
    }
}
