/*
 * Concrete binding for the point detail fragment, coordinating its own state with two nested
 * bindings for included layouts. The constructor fills a 23-slot array in which slots 3 and 4 hold
 * the bindings built for the included layouts, passes everything to the parent, links the nested
 * bindings to this one and marks all three dirty. Later calls fan out: invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first, then on the vehicle list
 * binding, then on the tariff binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEnjoyPointDetailBindingImpl extends FragmentEnjoyPointDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Allocates 23 slots, matching the mapBindings size. The included layouts belong to the
        // view in slot 1 (the flipper), and their bindings land in slots 3 and 4 in the order of
        // the names and layout ids given.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[] {"fragment_enjoy_point_vehicle_list", "fragment_vehicle_detail_ztl_parking_tariffs"}, new int[] {3, 4}, new int[] {com.garsalio.enjoy.R.layout.fragment_enjoy_point_vehicle_list, com.garsalio.enjoy.R.layout.fragment_vehicle_detail_ztl_parking_tariffs});
        // Ids for slots 2 and 5 to 22. Slots 0 and 1 (the root and the flipper) are found through
        // their binding tags, and slots 3 and 4 through the include entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garsalio.enjoy.R.id.toolbar, 2);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_scroll, 5);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_total_car_bay, 6);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_type_text, 7);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_name, 8);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_cargo_info, 9);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_position_layout, 10);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_distance, 11);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_address, 12);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_info, 13);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_cta_one_way, 14);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_plus_detail_info_container, 15);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_plus_detail_info_text, 16);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_plus_link, 17);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_vehicle_type_list, 18);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_message_container, 19);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_message_icon, 20);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_message, 21);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_enjoy_point_detail_message_show_reservation, 22);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentEnjoyPointDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentEnjoyPointDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count here is 2. Slots 3 and 4 already hold binding objects rather than
        // views, so they are cast to the nested binding types.
        super(bindingComponent, root, 2
                , (me.grantland.widget.AutofitTextView) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (me.grantland.widget.AutofitTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (android.widget.RelativeLayout) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ScrollView) bindings[5]
                , (android.widget.ViewFlipper) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (android.widget.TextView) bindings[7]
                , (FragmentEnjoyPointVehicleListBinding) bindings[3]
                , (ParkingTariffBinding) bindings[4]
                , (android.view.View) bindings[2]
        );
        // Clears the binding tag through which the flipper was located.
        this.flipper.setTag(null);
        // Marks each nested binding as contained by this one, so their rebinds are driven from
        // this binding's executeBindings.
        setContainedBinding(this.vehicleList);
        setContainedBinding(this.ztlParkingTariffs);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is this binding's single dirty bit; any non-zero value counts as pending.
                mDirtyFlags = 0x4L;
        }
        // Cascades the invalidation to both included layouts before requesting a rebind of this
        // one.
        vehicleList.invalidateAll();
        ztlParkingTariffs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts; these checks run outside the lock.
        if (vehicleList.hasPendingBindings()) {
            return true;
        }
        if (ztlParkingTariffs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears this binding's flags first, then runs any pending bindings on each nested
            // binding in turn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vehicleList);
        executeBindingsOn(ztlParkingTariffs);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never requests a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing them and returns true.
        boolean variableSet = true;
        return variableSet;
    }
}
