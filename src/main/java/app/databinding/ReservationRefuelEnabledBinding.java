/*
 * Exposes the fourteen views of the refuel-enabled reservation layout as public final fields, and
 * inflates that layout. inflate uses the default binding component and delegates to
 * inflateWithComponent. inflateWithComponent asks ViewDataBinding.inflateInternal for
 * activity_reservation_refuel_enabled without a parent and casts the result to this type. Here the
 * root LinearLayout is also a public field, rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class ReservationRefuelEnabledBinding extends ViewDataBinding {

    public final Button ackButton;
    public final ImageView hvoImage;
    public final LinearLayout pumpSpinner;
    public final LinearLayout pumpSpinnerContent;
    public final TextView pumpNumber;
    public final TextView pumpSpinnerText;
    public final TextView refuelEnabledInfo;
    public final FrameLayout selectDispenserLayout;
    /**
     * Holds the hierarchy's root; the subclass fills it from slot 0 of its bindings array.
     */
    public final LinearLayout rootLayout;
    public final Button startButton;
    public final TextView stationAddress;
    public final ImageView stationImage;
    public final TextView stationName;
    /**
     * Typed as plain View, so callers must cast it before using any method of a more specific
     * toolbar class.
     */
    public final View toolbar;
    /**
     * The view parameters map one-to-one onto the fields of the same name. Both buttons, both
     * image views and several text views share a type, so two of them passed in swapped order
     * still compile.
     */
    protected ReservationRefuelEnabledBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button ackButton
        , ImageView hvoImage
        , LinearLayout pumpSpinner
        , LinearLayout pumpSpinnerContent
        , TextView pumpNumber
        , TextView pumpSpinnerText
        , TextView refuelEnabledInfo
        , FrameLayout selectDispenserLayout
        , LinearLayout rootLayout
        , Button startButton
        , TextView stationAddress
        , ImageView stationImage
        , TextView stationName
        , View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ackButton = ackButton;
        this.hvoImage = hvoImage;
        this.pumpSpinner = pumpSpinner;
        this.pumpSpinnerContent = pumpSpinnerContent;
        this.pumpNumber = pumpNumber;
        this.pumpSpinnerText = pumpSpinnerText;
        this.refuelEnabledInfo = refuelEnabledInfo;
        this.selectDispenserLayout = selectDispenserLayout;
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.stationAddress = stationAddress;
        this.stationImage = stationImage;
        this.stationName = stationName;
        this.toolbar = toolbar;
    }

    /**
     * Same as inflateWithComponent with DataBindingUtil's default component.
     */
    public static ReservationRefuelEnabledBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ReservationRefuelEnabledBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // With a null parent and attachToParent false, the inflated root is not attached anywhere
        // and must be added by the caller. The cast throws ClassCastException if inflateInternal
        // returns a binding of another type.
        return (ReservationRefuelEnabledBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reservation_refuel_enabled, null, false, component);
    }
}
