/*
 * Fills OneWayListBinding with the views of a point list layout and keeps the ConstraintLayout
 * root privately. mapBindings produces a six-slot array, and the private constructor passes slots
 * 5 down to 1 to the parent in that order. It then clears the root's tag, records the binding on
 * root and calls invalidateAll. After that, the dirty-flag methods only track a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

public class PoiListBindingImpl extends OneWayListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.info maps to slot 5, which the constructor passes first as infoText, while
     * R.id.toolbar at slot 1 is passed last as the toolbar View.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.poi_list, 3);
        sViewsWithIds.put(R.id.info_container, 4);
        sViewsWithIds.put(R.id.info, 5);
    }
    /**
     * -1 sets every bit; the binding stays pending until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public PoiListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PoiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
            );
        // Slot 0 is the layout root; a root of another type fails this cast.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings rather than running it inline.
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
            // Only clears the flag; none of the views is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as set without storing it.
        boolean variableSet = true;
        return variableSet;
    }
}
