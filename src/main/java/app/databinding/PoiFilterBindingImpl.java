/*
 * Binds the point-of-interest filter layout. It collects 24 views from the inflated hierarchy,
 * passes 23 of them to FragmentReservationFiltersBinding in the order its constructor takes them,
 * and keeps the root LinearLayout itself. The views are largely ToggleButton switches and their
 * LinearLayout rows, plus a CheckBox, a TextSwitcher, an AppCompatTextView, an apply Button and a
 * toolbar typed as plain View. Nothing is bound to variables, so the only binding state is
 * dirtyFlags: construction and invalidateAll set it, executeBindings clears it, and each method
 * touches it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class PoiFilterBindingImpl extends FragmentReservationFiltersBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 23 follow the view ids in this table; slot 0 has no entry and is read as the root
     * LinearLayout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.layout_address_filter_onmap, 2);
        viewIds.put(R.id.area_container, 3);
        viewIds.put(R.id.poi_area_car_layout, 4);
        viewIds.put(R.id.poi_area_car_switch, 5);
        viewIds.put(R.id.poi_area_electric_car_layout, 6);
        viewIds.put(R.id.poi_area_electric_car_switch, 7);
        viewIds.put(R.id.poi_vansharing_station_layout, 8);
        viewIds.put(R.id.poi_vansharing_station_switch, 9);
        viewIds.put(R.id.bonus_areas_layout, 10);
        viewIds.put(R.id.bonus_areas_switch, 11);
        viewIds.put(R.id.enistation_container, 12);
        viewIds.put(R.id.poi_eni_station_switch, 13);
        viewIds.put(R.id.hvo_station_checkbox, 14);
        viewIds.put(R.id.poi_trenitalia_switch, 15);
        viewIds.put(R.id.all_parking_container, 16);
        viewIds.put(R.id.parking_container, 17);
        viewIds.put(R.id.poi_parking_switch, 18);
        viewIds.put(R.id.poi_parking_optional_layout, 19);
        viewIds.put(R.id.poi_parking_optional_textswitcher, 20);
        viewIds.put(R.id.poi_public_parking_layout, 21);
        viewIds.put(R.id.poi_public_parking_switch, 22);
        viewIds.put(R.id.apply_button, 23);
    }
    // views
    private final LinearLayout rootLayout;

    public PoiFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 24 slots cover indices 0 to 23. A smaller count would leave apply_button, at slot
        // 23, with no place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewIds));
    }
    private PoiFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order:
        // all_parking_container at slot 16 comes first and the toolbar at slot 1 comes last. For
        // example, poi_parking_switch is bindings[18] but is passed after the TextSwitcher from
        // slot 20. Eight arguments are ToggleButtons, so swapping two of them compiles and
        // silently crosses the switches. A cast to the wrong widget type throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[16]
            , (Button) bindings[23]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (ToggleButton) bindings[11]
            , (LinearLayout) bindings[12]
            , (CheckBox) bindings[14]
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[4]
            , (ToggleButton) bindings[5]
            , (LinearLayout) bindings[6]
            , (ToggleButton) bindings[7]
            , (ToggleButton) bindings[13]
            , (LinearLayout) bindings[19]
            , (TextSwitcher) bindings[20]
            , (ToggleButton) bindings[18]
            , (LinearLayout) bindings[21]
            , (ToggleButton) bindings[22]
            , (ToggleButton) bindings[15]
            , (LinearLayout) bindings[8]
            , (ToggleButton) bindings[9]
            , (View) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first binding pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because invalidateAll
        // leaves the flag at 1.
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The rebind is requested only after the lock on this instance is released.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass, since the layout has no expressions to evaluate.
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
