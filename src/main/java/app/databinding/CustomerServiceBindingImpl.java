/*
 * Builds the customer-service binding from an inflated tree. mapBindings fills an 11-slot array,
 * and the constructor casts the nine public views into the parent, keeps two layout views
 * privately, then marks the binding dirty. With no variables bound, executeBindings only resets
 * the dirty flags, which hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CustomerServiceBindingImpl extends CustomerServiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 2 through 10. Slots 0 and 1 have no entry: the root takes 0, and slot 1
        // is filled from a binding tag.
        sViewsWithIds.put(com.garsalio.enjoy.R.id.toolbar, 2);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.title, 3);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text, 4);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.green_number_text, 5);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.green_number_container, 6);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.green_number, 7);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.black_number_text, 8);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.black_number_container, 9);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.black_number, 10);
    }
    /**
     * All bits are set at first, then invalidateAll in the constructor sets the flags to 0x1; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CustomerServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, the tag-found layout at 1, and the nine mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters. blackNumber comes first and takes
        // slot 10, while toolbar comes last and takes slot 2, so the slots run backward here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[2]
        );
        // The RelativeLayout root and the LinearLayout in slot 1 have no public field; their tags
        // are cleared once they are held.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The flags become 0x1 and a rebind is requested, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * ViewDataBinding methods
     */

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Setters
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
