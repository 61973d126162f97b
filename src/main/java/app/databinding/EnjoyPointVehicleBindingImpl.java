/*
 * Fills FragmentEnjoyPointVehicleListBinding with the views of a vehicle list screen. These are a
 * ScrollView root, three AppCompatTextViews, a RecyclerView and an AppCompatButton. mapBindings
 * builds a six-slot array from the id table, and the private constructor casts the slots into the
 * parent's parameter order. It then clears the tag of the parent's scroll field and registers the
 * binding on root. After that, the dirty-flag methods cycle with nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

public class EnjoyPointVehicleBindingImpl extends FragmentEnjoyPointVehicleListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root; the five ids fill slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_enjoy_point_vehicle_title, 1);
        sViewsWithIds.put(R.id.fragment_enjoy_point_vehicle_subtitle, 2);
        sViewsWithIds.put(R.id.fragment_vehicle_detail_tariff_list_available_n, 3);
        sViewsWithIds.put(R.id.fragment_enjoy_point_vehicle_list, 4);
        sViewsWithIds.put(R.id.fragment_enjoy_point_vehicle_list_cta, 5);
    }
    /**
     * -1 keeps every bit set; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1;

    public EnjoyPointVehicleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EnjoyPointVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, cast to ScrollView, goes first. The list (slot 4) and button (slot 5) come
        // next, followed by the three texts in slot order 1, 2, 3. A root of any other type fails
        // this cast.
        super(bindingComponent, root, 0
            , (ScrollView) bindings[0]
            , (RecyclerView) bindings[4]
            , (AppCompatButton) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // scroll is declared in the parent; its tag is cleared before setRootTag records this
        // binding on root.
        this.scroll.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings rather than calling it now.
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
            // Resets the flag only; no view is changed.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (0 local fields), so this never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
