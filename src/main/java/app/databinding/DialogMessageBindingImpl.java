/*
 * Creates the DialogMessageBinding views from a nine-slot array that mapBindings fills: the
 * RelativeLayout root in slot 0 and eight id-mapped views in slots 1 to 8. The private constructor
 * casts each slot to the type its field needs, clears the root's layout tag, stores the binding on
 * the root and schedules a first pass. With no variables, that pass and every later one only clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.MultipleFontTextView;

public class DialogMessageBindingImpl extends DialogMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_message_close, 1);
        sViewsWithIds.put(R.id.dialog_message_image, 2);
        sViewsWithIds.put(R.id.dialog_message_title, 3);
        sViewsWithIds.put(R.id.dialog_message_custom_layout_new, 4);
        sViewsWithIds.put(R.id.dialog_message_text, 5);
        sViewsWithIds.put(R.id.dialog_message_button_newstyle, 6);
        // The positive button sits in slot 7 and the negative in slot 8; the constructor passes 8
        // before 7 because negativeButton comes first in the base parameters.
        sViewsWithIds.put(R.id.dialog_message_positive_button, 7);
        sViewsWithIds.put(R.id.dialog_message_negative_button, 8);
    }
    private final RelativeLayout rootLayout;

    public DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine covers the root slot plus slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[2]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (MultipleFontTextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag writes this binding onto the same view.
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
        // Returns false for every variableId, so an attempt to set any variable on this binding is
        // reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
