/*
 * Concrete binding for the parking tariff layout. It finds nine views in the inflated hierarchy,
 * hands eight of them to ParkingTariffBinding and keeps the root RelativeLayout for itself. The
 * layout binds no variables, so a rebind cycle only sets and clears dirtyFlags: construction and
 * invalidateAll mark it pending and request a rebind, and executeBindings clears it. Every method
 * reads or writes dirtyFlags only while synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class ParkingTariffBindingImpl extends ParkingTariffBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 8;
     * slot 0 has no entry and is read as the root layout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.parking_tariff_city_label, 1);
        viewIds.put(R.id.parking_tariff_label, 2);
        viewIds.put(R.id.parking_tariff_recyclerView, 3);
        viewIds.put(R.id.parking_tariff_info_label_desc, 4);
        viewIds.put(R.id.parking_tariff_ztl_container, 5);
        viewIds.put(R.id.parking_tariff_ztl_tariff_label, 6);
        viewIds.put(R.id.parking_tariff_ztl_tariff_info_label, 7);
        viewIds.put(R.id.parking_tariff_info_ztl_label, 8);
    }
    // views
    private final RelativeLayout rootLayout;

    public ParkingTariffBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 sizes the bindings array, so it must exceed the largest slot in viewIds,
        // which is 8. A smaller count would leave no place for the info ZTL label at slot 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private ParkingTariffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in field order. For example, parkingTariffInfoLabelDesc takes
        // bindings[4], the slot viewIds gives parking_tariff_info_label_desc, while the ZTL tariff
        // info label and ZTL tariff label take 7 and 6. Each cast must match the widget type in
        // the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind runs after the synchronized block, so the lock is not held while the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag, non-zero while a rebind is pending
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
