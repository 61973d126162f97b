/*
 * Binds a list-item layout made of a checkbox and a title under a LinearLayout root into
 * ListItemOtherDamageBinding, then runs the usual dirty-flag cycle with nothing to bind.
 * mapBindings builds a three-slot array, and the private constructor casts slot 0 to LinearLayout
 * and slots 1 and 2 to the checkbox and the text. invalidateAll then schedules an executeBindings
 * pass that only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

/**
 * The inflated layout must carry the ids checkbox and title for slots 1 and 2 to be filled.
 */
public class CheckboxTitleBindingImpl extends ListItemOtherDamageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    /**
     * Starts at -1 so every bit is set; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1;

    public CheckboxTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array of 3 covers the root at slot 0 plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckboxTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // container is declared in the parent; its tag is cleared before setRootTag records this
        // binding on root.
        this.container.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            // Setting the flag to 0 makes hasPendingBindings false; no view is changed.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }
}
