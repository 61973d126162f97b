/*
 * Holds the PDF view and toolbar of the activity_viewer_pdf layout and inflates that layout.
 * inflate passes DataBindingUtil's default component to inflateWithComponent, which inflates the
 * layout with no parent via ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class ViewerPdfBinding extends ViewDataBinding {

    public final com.github.barteksc.pdfviewer.PDFView pdfView;
    public final android.view.View toolbar;
    /**
     * The subclass fills pdfView from slot 3 and toolbar from slot 2, so the argument order here
     * does not follow slot order.
     */
    protected ViewerPdfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.barteksc.pdfviewer.PDFView pdfView
        , android.view.View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfView = pdfView;
        this.toolbar = toolbar;
    }

    public static ViewerPdfBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewerPdfBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (ViewerPdfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_viewer_pdf, null, false, component);
    }
}
