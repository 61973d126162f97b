/*
 * Builds the FAQ row binding. mapBindings fills a 4-slot array from the row's views, and the
 * constructor casts the title, arrow and text into the parent and keeps the root LinearLayout
 * privately. It then requests a first rebind; since no variables are bound, rebinding only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garsalio.enjoy.R;

public class FaqListItemBindingImpl extends FaqListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title, arrow and text take slots 1 to 3; slot 0 is the root and needs no entry.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.faq_arrow, 2);
        sViewsWithIds.put(R.id.text, 3);
    }
    /**
     * All ones until the constructor's invalidateAll sets the flags to 0x1; nonzero means a rebind
     * is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FaqListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FaqListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In parameter order the arrow comes first, so it gets slot 2, then the text slot 3 and
        // the title slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With nothing to bind, executing a rebind just resets the flags to zero.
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
