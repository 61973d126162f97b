/*
 * Exposes the views of the selfie registration layout as final fields, filled once by a subclass
 * constructor with views it has already located. The static inflate methods build the layout
 * through the base class and let the caller choose a parent and whether to attach to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class FragmentRegistrationSelfieBinding extends ViewDataBinding {

    public final ImageView selfieImageCta ;
    public final ImageView selfieImage ;
    public final Button nextButton ;
    public final RelativeLayout selfieLayout ;
    public final TextView selfieTitle ;
    public final TextView selfieText ;
    public final TextView selfieDescription ;

    /**
     * Fields are assigned in parameter order. The two ImageViews and three TextViews share types,
     * so a subclass that passes them out of order compiles but points fields at the wrong views.
     */
    protected FragmentRegistrationSelfieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView selfieImageCta
        , ImageView selfieImage
        , Button nextButton
        , RelativeLayout selfieLayout
        , TextView selfieTitle
        , TextView selfieText
        , TextView selfieDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selfieImageCta = selfieImageCta;
        this.selfieImage = selfieImage;
        this.nextButton = nextButton;
        this.selfieLayout = selfieLayout;
        this.selfieTitle = selfieTitle;
        this.selfieText = selfieText;
        this.selfieDescription = selfieDescription;
    }

    /**
     * Delegates using the default component from DataBindingUtil.
     */
    public static FragmentRegistrationSelfieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
    public static FragmentRegistrationSelfieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With a non-null root and attachToRoot false, layout parameters are resolved against the
        // parent but the view is not added. The caller then adds getRoot() itself.
        return inflateInternal(inflater, R.layout.fragment_registration_selfie_insertion, root, attachToRoot, component);
    }

}
