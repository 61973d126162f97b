/*
 * Holds the views of the included vehicle list layout as public final fields, which the point
 * detail binding exposes. The class is abstract and has no inflate methods, so instances only
 * exist as concrete subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentEnjoyPointVehicleListBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final AppCompatTextView footer;
    public final RecyclerView recyclerView;
    public final ScrollView scroll;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    /**
     * The parameter order (scroll, recyclerView, button, title, subtitle, footer) differs from the
     * field declaration order, and subclasses must follow the parameter order. Title, subtitle and
     * footer share a type, so a swap among them compiles without error.
     */
    protected FragmentEnjoyPointVehicleListBinding(final Object _bindingComponent, final View _root,
                                                   final int _localFieldCount, final ScrollView scroll,
                                                   final RecyclerView recyclerView, final AppCompatButton button,
                                                   final AppCompatTextView title, final AppCompatTextView subtitle,
                                                   final AppCompatTextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scroll = scroll;
        this.recyclerView = recyclerView;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
