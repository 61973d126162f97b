/*
 * Builds the refuel confirmation binding from an already inflated root. A static map ties each
 * view id to a slot, mapBindings gathers the views into a 13-slot array, and the private
 * constructor passes them to the base class in its parameter order. The layout has no binding
 * variables or observed fields. A rebind therefore only clears mDirtyFlags and sets no view
 * values, and the flag just tells hasPendingBindings whether a rebind is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class ActivityReservationRefuelConfirmBindingImpl extends ActivityReservationRefuelConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view id -> slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 has no id entry and is filled from the root view rather than from this map.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.reward_text, 3);
        sViewsWithIds.put(R.id.single_voucher_container, 4);
        sViewsWithIds.put(R.id.reward_amount, 5);
        sViewsWithIds.put(R.id.double_voucher_container, 6);
        sViewsWithIds.put(R.id.diesel_reward_text, 7);
        sViewsWithIds.put(R.id.hvo_reward_text, 8);
        sViewsWithIds.put(R.id.line_3_text, 9);
        sViewsWithIds.put(R.id.voucher_desc, 10);
        sViewsWithIds.put(R.id.confirm_button, 11);
        sViewsWithIds.put(R.id.back_button, 12);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityReservationRefuelConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count: slot 0 plus the twelve ids mapped above. For example,
        // R.id.confirm_button lands in slot 11 and is later cast to the confirmButton Button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityReservationRefuelConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[11]
            , (Button) bindings[12]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (View) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[10]
            );
        // Clears the tag this view carried once mapBindings has read it.
        this.doubleVoucherContainer.setTag(null);

        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Must run after every field is assigned, because the rebind it requests may call
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock because hasPendingBindings and
        // executeBindings read and clear the same field.
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending. Only 0x1 or the initial all-ones value ever occur
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId without storing anything, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. There are no expressions, so no view is
            // written and hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
