/*
 * Fills a five-slot array from the inflated hierarchy, with the ConstraintLayout root in slot 0
 * and the four mapped ids in slots 1 to 4, and casts each slot into the field the base class
 * expects. Beyond that mapping it keeps only a dirty flag, since the layout has no variables or
 * observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class BottomSheetPromoDialogBindingImpl extends BottomSheetPromoDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promo_title, 1);
        sViewsWithIds.put(R.id.promo_text, 2);
        // Slot 3 becomes primaryButton and slot 4 learnMoreButton in the constructor below, so the
        // id names here differ from the field names; slot numbers and casts must be edited
        // together.
        sViewsWithIds.put(R.id.enilive_button, 3);
        sViewsWithIds.put(R.id.learn_more_button, 4);
    }
    private final ConstraintLayout rootLayout;

    public BottomSheetPromoDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetPromoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slots 3, 4, 2 and 1
        // become primaryButton, learnMoreButton, promoText and promoTitle.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
