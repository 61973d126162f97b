/*
 * Gives typed access to the reservation filter layout. That covers the section containers, the
 * eight toggle buttons, the checkbox, the text switcher, the title, the apply button and a
 * divider. A subclass supplies all of these in its constructor, and they are then fixed in final
 * fields. The static inflate methods create the layout through the base class without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class FragmentReservationFiltersBinding extends ViewDataBinding {

    public final LinearLayout filtersLayout ;
    public final Button applyButton ;
    public final LinearLayout sortLayout ;
    public final LinearLayout priceLayout ;
    /**
     * Toggle fields are named by position, not by filter. Nothing here ties a toggle to any of the
     * section layouts.
     */
    public final ToggleButton toggleFirst ;
    public final LinearLayout durationLayout ;
    public final CheckBox checkboxFilter ;
    public final androidx.appcompat.widget.AppCompatTextView filterTitle ;
    public final LinearLayout fuelLayout ;
    public final LinearLayout brandLayout ;
    public final ToggleButton toggleSecond ;
    public final LinearLayout categoryLayout ;
    public final ToggleButton toggleThird ;
    public final ToggleButton toggleFourth ;
    public final LinearLayout extrasLayout ;
    /**
     * Being a TextSwitcher, it changes text through setText or setCurrentText, which switch
     * between its two child views.
     */
    public final TextSwitcher switcherText ;
    public final ToggleButton toggleFifth ;
    public final LinearLayout seatsLayout ;
    public final ToggleButton toggleSixth ;
    public final ToggleButton toggleSeventh ;
    public final LinearLayout gearboxLayout ;
    public final ToggleButton toggleEighth ;
    /**
     * Typed as a plain View, so only base View methods are available without a cast.
     */
    public final View dividerView ;

    /**
     * Each argument is stored unchanged in the field of the same name. The list holds ten
     * LinearLayouts and eight ToggleButtons, so a mix-up in a subclass compiles silently. Keep the
     * parameter order and the subclass call in step when editing.
     */
    protected FragmentReservationFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout filtersLayout
        , Button applyButton
        , LinearLayout sortLayout
        , LinearLayout priceLayout
        , ToggleButton toggleFirst
        , LinearLayout durationLayout
        , CheckBox checkboxFilter
        , androidx.appcompat.widget.AppCompatTextView filterTitle
        , LinearLayout fuelLayout
        , LinearLayout brandLayout
        , ToggleButton toggleSecond
        , LinearLayout categoryLayout
        , ToggleButton toggleThird
        , ToggleButton toggleFourth
        , LinearLayout extrasLayout
        , TextSwitcher switcherText
        , ToggleButton toggleFifth
        , LinearLayout seatsLayout
        , ToggleButton toggleSixth
        , ToggleButton toggleSeventh
        , LinearLayout gearboxLayout
        , ToggleButton toggleEighth
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filtersLayout = filtersLayout;
        this.applyButton = applyButton;
        this.sortLayout = sortLayout;
        this.priceLayout = priceLayout;
        this.toggleFirst = toggleFirst;
        this.durationLayout = durationLayout;
        this.checkboxFilter = checkboxFilter;
        this.filterTitle = filterTitle;
        this.fuelLayout = fuelLayout;
        this.brandLayout = brandLayout;
        this.toggleSecond = toggleSecond;
        this.categoryLayout = categoryLayout;
        this.toggleThird = toggleThird;
        this.toggleFourth = toggleFourth;
        this.extrasLayout = extrasLayout;
        this.switcherText = switcherText;
        this.toggleFifth = toggleFifth;
        this.seatsLayout = seatsLayout;
        this.toggleSixth = toggleSixth;
        this.toggleSeventh = toggleSeventh;
        this.gearboxLayout = gearboxLayout;
        this.toggleEighth = toggleEighth;
        this.dividerView = dividerView;
    }

    /**
     * Delegates using the default component from DataBindingUtil.
     */
    public static FragmentReservationFiltersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    public static FragmentReservationFiltersBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false. The root's layout parameters are not
        // resolved against a parent, and the caller must add getRoot() somewhere itself.
        return inflateInternal(inflater, R.layout.fragment_reservation_filters, null, false, component);
    }

}
