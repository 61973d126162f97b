/*
 * Builds the reward-amount binding from an inflated tree. mapBindings fills an 11-slot array, and
 * the constructor casts ten slots into the parent's fields, keeps the ScrollView root privately,
 * and marks the binding dirty. With no variables bound, executeBindings only clears the dirty
 * flags, and hasPendingBindings reports whether it has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garsalio.enjoy.R;

public class RewardAmountDialogBindingImpl extends RewardAmountDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 10; slot 0 is the root and has no entry.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.line_1_text, 2);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.single_voucher_container, 3);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.reward_text, 4);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.double_voucher_container, 5);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.diesel_reward_text, 6);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.hvo_reward_text, 7);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.line_3_text, 8);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.line_2_text, 9);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.close_button, 10);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows the flags to 0x1, and
     * executeBindings sets them to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public RewardAmountDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RewardAmountDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters. line2Text takes slot 9 and
        // line3Text takes slot 8, since the slot numbers do not follow the names.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        // The ScrollView root has no public field; its tag is cleared once it is held here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        // The parent was given a localFieldCount of 0, so no observable change ever triggers a
        // rebind.
        return false;
    }

    /**
     * Setters
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
