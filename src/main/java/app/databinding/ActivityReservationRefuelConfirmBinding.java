/*
 * Holds typed references to the views of the refuel confirmation layout, so callers reach them
 * through final fields instead of id lookups. A subclass constructor supplies every view already
 * located, and the fields are set once there and never reassigned. The static inflate methods
 * create the layout through the base class and return the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class ActivityReservationRefuelConfirmBinding extends ViewDataBinding {

    public final Button confirmButton ;
    public final Button backButton ;
    public final TextView dieselRewardText ;
    public final LinearLayout dieselContainer ;
    public final TextView hvoRewardText ;
    public final androidx.appcompat.widget.AppCompatTextView line3Text ;
    public final TextView rewardText ;
    public final TextView rewardAmount ;
    public final LinearLayout doubleVoucherContainer ;
    public final RelativeLayout singleVoucherContainer ;
    public final View topView ;
    public final View bottomView ;
    public final TextView voucherDescription ;

    /**
     * Each view is stored unchanged in the field of the same name after the base constructor
     * records the component, root and local field count. Several parameters share a type, such as
     * the two Buttons and the TextViews, so a subclass that passes them out of order still
     * compiles but wires fields to the wrong views.
     */
    protected ActivityReservationRefuelConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , Button backButton
        , TextView dieselRewardText
        , LinearLayout dieselContainer
        , TextView hvoRewardText
        , androidx.appcompat.widget.AppCompatTextView line3Text
        , TextView rewardText
        , TextView rewardAmount
        , LinearLayout doubleVoucherContainer
        , RelativeLayout singleVoucherContainer
        , View topView
        , View bottomView
        , TextView voucherDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.dieselRewardText = dieselRewardText;
        this.dieselContainer = dieselContainer;
        this.hvoRewardText = hvoRewardText;
        this.line3Text = line3Text;
        this.rewardText = rewardText;
        this.rewardAmount = rewardAmount;
        this.doubleVoucherContainer = doubleVoucherContainer;
        this.singleVoucherContainer = singleVoucherContainer;
        this.topView = topView;
        this.bottomView = bottomView;
        this.voucherDescription = voucherDescription;
    }

    /**
     * Uses the default component from DataBindingUtil; the other overload takes an explicit
     * component.
     */
    public static ActivityReservationRefuelConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    public static ActivityReservationRefuelConfirmBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the root view is not added
        // anywhere and the caller must attach it, for example with
        // setContentView(binding.getRoot()).
        return inflateInternal(inflater, R.layout.activity_reservation_refuel_confirm, null, false, component);
    }

}
