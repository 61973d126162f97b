/*
 * Declares the toolbar, title, RecyclerView list and info views of a list layout, together with
 * the inflate methods that build it; PoiListBindingImpl supplies the views. The protected
 * constructor only stores its arguments, so a null passed for a view becomes a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

public abstract class OneWayListBinding extends ViewDataBinding {
    public final TextView infoText;
    public final LinearLayout infoContainer;
    public final RecyclerView poiList;
    public final TextView titleText;
    /**
     * Typed only as View, so toolbar-specific methods need a cast.
     */
    public final View toolbar;

    /**
     * infoText and titleText are both TextView, so swapping them in a subclass call compiles
     * unnoticed.
     */
    protected OneWayListBinding(Object bindingComponent, View root, int localFieldCount, TextView infoText, LinearLayout infoContainer, RecyclerView poiList, TextView titleText, View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.infoText = infoText;
        this.infoContainer = infoContainer;
        this.poiList = poiList;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    public static OneWayListBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OneWayListBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attach, the root comes back on its own.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_one_way_list, null, false, component);
    }

}
