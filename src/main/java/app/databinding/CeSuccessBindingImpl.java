/*
 * Connects the views of an inflated screen to the public fields of LinkSocialSuccessBinding by
 * resource id. mapBindings fills an array from the id table, and the private constructor casts
 * each slot into the parent's fields, registers the binding on the root and marks it dirty. The
 * dirty-flag methods then run the data binding cycle with nothing to bind. invalidateAll sets a
 * flag and asks for a rebind, executeBindings only clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.MultipleFontTextView;

public class CeSuccessBindingImpl extends LinkSocialSuccessBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is taken by the
     * root RelativeLayout, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.activity_ce_success_title, 2);
        sViewsWithIds.put(R.id.activity_ce_success_text, 3);
        sViewsWithIds.put(R.id.activity_ce_success_button, 4);
    }
    /**
     * -1 has every bit set; it stays nonzero until executeBindings runs, and any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public CeSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 5 sizes the array for slots 0 through 4; a slot whose view is not found stays
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CeSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the id table; for example slot 4 (the
        // button id) goes first and slot 1 (linearLayout2) goes last, becoming container.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (MultipleFontTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, where DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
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
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false; no view property is
            // written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so nothing is observed and no change can trigger a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
