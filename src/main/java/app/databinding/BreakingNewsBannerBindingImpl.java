/*
 * Maps the inflated banner into five slots, RelativeLayout root at 0 and the four id-mapped views
 * at 1 to 4, and casts them into the base fields. It then registers itself on the root and
 * schedules its first binding pass, which has nothing to bind. Its dirty flag is the only state
 * and is read and written under the same lock by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class BreakingNewsBannerBindingImpl extends BreakingNewsBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.breaking_icon, 1);
        sViewsWithIds.put(R.id.close_icon, 2);
        sViewsWithIds.put(R.id.breaking_title, 3);
        sViewsWithIds.put(R.id.breaking_description, 4);
    }
    private final RelativeLayout rootLayout;

    public BreakingNewsBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five is one more than the highest slot, 4, in sViewsWithIds, with slot 0 taken by the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BreakingNewsBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes breakingDescription and slot 2 closeIcon, following the base
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            // Resetting to zero is the whole binding pass: the layout has no expressions, so
            // hasPendingBindings turns false without any view being touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
