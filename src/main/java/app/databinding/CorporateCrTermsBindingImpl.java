/*
 * Finds the twelve named views of the corporate terms layout by id and passes them to
 * CorporateCrTermsBinding. It also keeps the root RelativeLayout and an inner LinearLayout
 * privately. mapBindings fills a 14-slot array, and the private constructor casts each slot to the
 * type the parent expects, clears the tags of the two private layouts and registers the binding on
 * root. From then on, the dirty-flag methods only track whether a rebind is pending, because
 * executeBindings writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class CorporateCrTermsBindingImpl extends CorporateCrTermsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 are not in this id table, yet the constructor reads them as the root
     * RelativeLayout and an inner LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.single_fragment_layout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.text_desc, 5);
        sViewsWithIds.put(R.id.container_firstLink, 6);
        sViewsWithIds.put(R.id.first_link_text, 7);
        sViewsWithIds.put(R.id.tc_icon, 8);
        sViewsWithIds.put(R.id.container_secondLink, 9);
        sViewsWithIds.put(R.id.second_link_text, 10);
        sViewsWithIds.put(R.id.pp_icon, 11);
        sViewsWithIds.put(R.id.checkbox_term_corporate, 12);
        sViewsWithIds.put(R.id.continue_button, 13);
    }
    /**
     * -1 keeps every bit set until executeBindings clears it; nonzero means pending.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final LinearLayout innerLayout;

    public CorporateCrTermsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: 0 and 1 for the two layouts, plus ids 2 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CorporateCrTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are shuffled into the parent's order. For example, slot 12
        // (checkbox_term_corporate) is passed first as termsCheckbox, and slot 2 (toolbar) is
        // passed last. If the layout holds a view of another type under one of these ids, the cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[12]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (Button) bindings[13]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[11]
            , (AppCompatTextView) bindings[10]
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only this class holds innerLayout; the parent exposes no field for it.
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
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
            // Only resets the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 local fields), so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as set, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
