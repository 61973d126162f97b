/*
 * Builds the report-incident binding from an inflated tree. mapBindings fills an 18-slot array,
 * and the constructor casts sixteen slots into the parent's public fields, keeps the ScrollView
 * root and a LinearLayout privately, then marks the binding dirty. No variables are bound, so
 * executeBindings only clears the dirty flags, and hasPendingBindings reports whether that has
 * happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ReportIncidentBindingImpl extends ReportIncidentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 2 to 17. Each CardView id, at slots 3, 8 and 13, is followed by a left
        // icon, two texts and a right-side image.
        sViewsWithIds.put(com.garsalio.enjoy.R.id.toolbar, 2);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.call_support_it_container, 3);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.left_icon, 4);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text, 5);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text2, 6);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.right_icon, 7);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.call_support_en_container, 8);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.left_icon_en, 9);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text_en, 10);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text2_en, 11);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.right_icon_red, 12);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.whatsapp_chat_container, 13);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.left_icon_whatsapp_cai, 14);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text_whatsapp_cai, 15);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text2_whatsapp_cai, 16);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.right_external_link, 17);
    }
    /**
     * All bits are set at first; invalidateAll in the constructor sets 0x1, and executeBindings
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ReportIncidentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0, a tag-found layout at 1, and the mapped ids at 2 to 17.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ReportIncidentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not slot order.
        // callSupportEnContainer, at slot 8, sorts before callSupportItContainer, at slot 3, so it
        // is passed first.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[13]
        );
        // Slot 0 is the ScrollView root. Neither it nor the LinearLayout in slot 1 has a public
        // field, and both tags are cleared once they are held.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on the root, and invalidateAll then requests the first
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // The layout has no expressions, so running the bindings only resets the flags.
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
        // No observables are watched, since the parent was given a localFieldCount of 0.
        return false;
    }

    /**
     * Setters
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
