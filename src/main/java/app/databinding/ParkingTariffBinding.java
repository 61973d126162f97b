/*
 * Holds typed references to the eight views of the parking tariff layout, so callers reach them as
 * fields instead of looking each one up by id. The constructor hands the binding component, root
 * view and observed-field count to ViewDataBinding and then stores each view. A concrete subclass
 * supplies the views in this parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ParkingTariffBinding extends ViewDataBinding {

    /**
     * All eight view fields are final and assigned once in the constructor, so code holding the
     * binding can keep a reference to any of them for the binding's lifetime.
     */
    public final androidx.appcompat.widget.AppCompatTextView parkingTariffCityLabel;
    public final androidx.appcompat.widget.AppCompatTextView parkingTariffInfoLabelDesc;
    public final androidx.appcompat.widget.AppCompatTextView parkingTariffInfoZtlLabel;
    public final androidx.appcompat.widget.AppCompatTextView parkingTariffLabel;
    public final androidx.recyclerview.widget.RecyclerView parkingTariffRecyclerView;
    public final android.widget.LinearLayout parkingTariffZtlContainer;
    public final androidx.appcompat.widget.AppCompatTextView parkingTariffZtlTariffInfoLabel;
    public final androidx.appcompat.widget.AppCompatTextView parkingTariffZtlTariffLabel;
    /**
     * The view parameters come in alphabetical field order, and each fills the field of the same
     * name. Several of them share the AppCompatTextView type, so a caller that swaps two of them
     * still compiles but wires each field to the other widget.
     */
    protected ParkingTariffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView parkingTariffCityLabel
        , androidx.appcompat.widget.AppCompatTextView parkingTariffInfoLabelDesc
        , androidx.appcompat.widget.AppCompatTextView parkingTariffInfoZtlLabel
        , androidx.appcompat.widget.AppCompatTextView parkingTariffLabel
        , androidx.recyclerview.widget.RecyclerView parkingTariffRecyclerView
        , android.widget.LinearLayout parkingTariffZtlContainer
        , androidx.appcompat.widget.AppCompatTextView parkingTariffZtlTariffInfoLabel
        , androidx.appcompat.widget.AppCompatTextView parkingTariffZtlTariffLabel
    ) {
        // _localFieldCount is the number of observable fields the binding watches; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.parkingTariffCityLabel = parkingTariffCityLabel;
        this.parkingTariffInfoLabelDesc = parkingTariffInfoLabelDesc;
        this.parkingTariffInfoZtlLabel = parkingTariffInfoZtlLabel;
        this.parkingTariffLabel = parkingTariffLabel;
        this.parkingTariffRecyclerView = parkingTariffRecyclerView;
        this.parkingTariffZtlContainer = parkingTariffZtlContainer;
        this.parkingTariffZtlTariffInfoLabel = parkingTariffZtlTariffInfoLabel;
        this.parkingTariffZtlTariffLabel = parkingTariffZtlTariffLabel;
    }

}
