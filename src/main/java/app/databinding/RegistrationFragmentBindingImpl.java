/*
 * Binds a layout that has a toolbar, a manual button and a retry button. It hands those three
 * views to the FaroErrorBinding constructor and keeps the root ConstraintLayout in a private
 * field. mapBindings locates the views once using the id-to-slot map. No variables or observed
 * fields exist, so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

/**
 * Extends FaroErrorBinding, so the three views land in the fields that class declares, not in
 * fields named after this class.
 */
public class RegistrationFragmentBindingImpl extends FaroErrorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view id -> slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.registration_fragment_toolbar, 1);
        sViewsWithIds.put(R.id.manual_button, 2);
        sViewsWithIds.put(R.id.retry_button, 3);
    }

    private final ConstraintLayout mRootView;

    /**
     * Starts with all bits set, so the binding reads as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public RegistrationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots hold the root at 0 and the three ids. For example, R.id.retry_button goes to
        // slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RegistrationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed as slot 2, then 1, then 3, following the base constructor's
        // parameter order. The toolbar in slot 1 is passed as a plain View.
        super(bindingComponent, root, 0, (Button) bindings[2]
            , (View) bindings[1]
            , (Button) bindings[3]
            );
        // The cast requires the layout root to be a ConstraintLayout, or construction throws
        // ClassCastException.
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so a rebind never sees an unassigned field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId, because there are no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here; no view values are set.
            mDirtyFlags = 0;
        }
    }
}
