/*
 * Concrete binding for the refuel-enabled reservation layout. It maps fourteen views, root
 * included, into the public fields of ReservationRefuelEnabledBinding. The superclass already owns
 * rootLayout, so this class declares no root field and clears the root's tag through the inherited
 * one. The rebind cycle carries no data: construction and invalidateAll set dirtyFlags,
 * executeBindings clears it, and each method does so under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class ReservationRefuelEnabledBindingImpl extends ReservationRefuelEnabledBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 13 come from this table; slot 0 has no entry and is the root, passed on as
     * rootLayout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.select_dispenser_layout, 2);
        viewIds.put(R.id.station_img, 3);
        viewIds.put(R.id.station_name, 4);
        viewIds.put(R.id.station_address, 5);
        viewIds.put(R.id.pump_spinner, 6);
        viewIds.put(R.id.pump_spinner_content, 7);
        viewIds.put(R.id.pump_spinner_text, 8);
        viewIds.put(R.id.pump_spinner_pump_number, 9);
        viewIds.put(R.id.hvo_image_info, 10);
        viewIds.put(R.id.refuel_enabled_info_text, 11);
        viewIds.put(R.id.start_button, 12);
        viewIds.put(R.id.ack_button, 13);
    }

    public ReservationRefuelEnabledBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots hold indices 0 to 13, the highest being ack_button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private ReservationRefuelEnabledBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. ackButton is bindings[13] and
        // startButton is bindings[12]. hvoImage comes from hvo_image_info at slot 10, and
        // pumpNumber from pump_spinner_pump_number at slot 9. Swapping same-typed slots, such as
        // the two buttons, compiles and runs but wires each field to the other widget.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (Button) bindings[12]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        // rootLayout here is the inherited field that holds bindings[0]; its tag is cleared before
        // setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding with a pending rebind, which executeBindings later clears.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Returns true from construction until the first executeBindings.
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag, non-zero while a rebind is pending
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
