/*
 * Builds the concrete AssistanceFaqBinding by letting ViewDataBinding.mapBindings fill a 19-slot
 * array from the inflated hierarchy, then casting each slot to the view type its field expects.
 * The static id-to-slot table and the casts in the private constructor must agree slot for slot.
 * With no variables or observed fields, its only state is mDirtyFlags: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.ui.LayoutFaqItemView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AssistanceFaqBindingImpl extends AssistanceFaqBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example assistance_FB goes to
        // slot 15, which the constructor casts to FrameLayout and passes as facebookContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garsalio.enjoy.R.id.main_layout, 2);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.sos_container, 3);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.sos_support_text, 4);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.left_icon, 5);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.text, 6);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.right_icon, 7);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.assistance_title_text, 8);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.assistance_subtitle_text, 9);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.item_list_faq, 10);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.item_list_whatsapp, 11);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.item_list_client_service, 12);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.bottom_container, 13);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.assistance_faq_sendmail, 14);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.assistance_FB, 15);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.assistance_X, 16);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.overlay, 17);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.fragment_container, 18);
    }
    private final LinearLayout rootLayout;

    public AssistanceFaqBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the slot count: slot 0, cast to SlidingUpPanelLayout, up to slot 18, the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AssistanceFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (FrameLayout) bindings[16]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[18]
            , (LayoutFaqItemView) bindings[12]
            , (LayoutFaqItemView) bindings[10]
            , (LayoutFaqItemView) bindings[11]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[17]
            , (ImageView) bindings[7]
            , (SlidingUpPanelLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            );
        // Slot 1 has no entry in sViewsWithIds, so mapBindings locates this LinearLayout by its
        // binding tag rather than an id; the tag is cleared once the reference is held, and slot 0
        // gets the same treatment next.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.slidingPanel.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for that view later,
        // then marks it dirty so a first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables whose changes would
                // need separate bits; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag: with no expressions there are no values to push, so each pass
        // leaves every view as the layout created it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
