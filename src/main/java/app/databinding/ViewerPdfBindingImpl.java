/*
 * Binds activity_viewer_pdf. Besides the PDF view and toolbar handed to ViewerPdfBinding, it keeps
 * the root RelativeLayout and a LinearLayout content container as private fields. The binding
 * holds no data, so its only state is dirtyFlags: construction and invalidateAll set it and
 * executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class ViewerPdfBindingImpl extends ViewerPdfBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only slots 2 and 3 have id entries. Slots 0 and 1 have none, and the constructor reads them
     * as the root and contentLayout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.pdfView, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;

    public ViewerPdfBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private ViewerPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.barteksc.pdfviewer.PDFView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // contentLayout comes from slot 1, and its tag is cleared like the root's before
        // setRootTag links the root view to this binding.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind runs after the synchronized block has released the lock.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
