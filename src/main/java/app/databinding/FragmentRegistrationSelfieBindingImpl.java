/*
 * Builds the selfie registration binding from an inflated root. It maps seven view ids to slots 1
 * to 7, collects the views with mapBindings and passes them to the base constructor, and it keeps
 * the root ConstraintLayout in a private field. No variables or observed fields exist, so the
 * dirty flag only records whether a rebind is pending, and executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class FragmentRegistrationSelfieBindingImpl extends FragmentRegistrationSelfieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view id -> slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is kept for the root view.
        sViewsWithIds.put(R.id.txt_selfie_title, 1);
        sViewsWithIds.put(R.id.txt_selfie_text, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.img_selfie_cta, 4);
        sViewsWithIds.put(R.id.img_selfie, 5);
        sViewsWithIds.put(R.id.txt_selfie_description, 6);
        sViewsWithIds.put(R.id.next_button, 7);
    }

    private final ConstraintLayout mRootView;

    /**
     * All bits are set at the start, so the binding reads as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegistrationSelfieBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots hold the root at 0 plus the seven ids. For example, R.id.next_button maps to
        // slot 7 and becomes nextButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentRegistrationSelfieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the first
        // argument is slot 4 and the button is slot 7.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before a rebind can happen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value means pending.
                this.mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variableId and stores nothing, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no binding expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
