/*
 * Exposes the views of the point detail fragment as public final fields and inflates its layout
 * into a binding. Alongside the plain views it holds two nested bindings for included layouts, a
 * vehicle list and parking tariffs, which a subclass supplies already built; both are marked
 * nullable. The inflate overloads reach ViewDataBinding.inflateInternal with no parent and no
 * attaching, and the cast to this type relies on the layout resource being bound to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;

import me.grantland.widget.AutofitTextView;

public abstract class FragmentEnjoyPointDetailBinding extends ViewDataBinding {
    /**
     * Auto-fitting text view from an external widget library; address and distance are the only
     * two fields of this type.
     */
    public final AutofitTextView address;
    public final LinearLayout cargoInfo;
    public final AppCompatTextView ctaOneWay;
    public final AutofitTextView distance;
    public final AppCompatTextView info;
    public final AppCompatTextView message;
    public final RelativeLayout messageContainer;
    public final AppCompatImageView messageIcon;
    public final AppCompatTextView messageShowReservation;
    public final AppCompatTextView name;
    public final LinearLayout positionLayout;
    public final ScrollView scroll;
    /**
     * Held at slot 1 in the concrete binding, and it is also the parent of both included layouts.
     */
    public final ViewFlipper flipper;
    public final AppCompatTextView totalCarBay;
    public final RecyclerView vehicleTypeList;
    public final LinearLayout plusDetailInfoContainer;
    public final AppCompatTextView plusDetailInfoText;
    public final AppCompatTextView plusLink;
    public final TextView typeText;
    // bind to the included layout
    @Nullable
    public final FragmentEnjoyPointVehicleListBinding vehicleList;
    // bind to the included layout
    @Nullable
    public final ParkingTariffBinding ztlParkingTariffs;
    /**
     * Held as a plain View, so no toolbar-specific API is available without a cast.
     */
    public final android.view.View toolbar;
    /**
     * Arguments bind by position, and many share a type (eight AppCompatTextViews, three
     * LinearLayouts), so swapped arguments compile but wire the wrong views. The two included
     * bindings come after typeText and before toolbar.
     */
    protected FragmentEnjoyPointDetailBinding(final Object _bindingComponent, final View _root,
                                              final int _localFieldCount, final AutofitTextView address,
                                              final LinearLayout cargoInfo, final AppCompatTextView ctaOneWay,
                                              final AutofitTextView distance, final AppCompatTextView info,
                                              final AppCompatTextView message, final RelativeLayout messageContainer,
                                              final AppCompatImageView messageIcon,
                                              final AppCompatTextView messageShowReservation,
                                              final AppCompatTextView name, final LinearLayout positionLayout,
                                              final ScrollView scroll, final ViewFlipper flipper,
                                              final AppCompatTextView totalCarBay, final RecyclerView vehicleTypeList,
                                              final LinearLayout plusDetailInfoContainer,
                                              final AppCompatTextView plusDetailInfoText,
                                              final AppCompatTextView plusLink, final TextView typeText,
                                              final FragmentEnjoyPointVehicleListBinding vehicleList,
                                              final ParkingTariffBinding ztlParkingTariffs, final android.view.View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.cargoInfo = cargoInfo;
        this.ctaOneWay = ctaOneWay;
        this.distance = distance;
        this.info = info;
        this.message = message;
        this.messageContainer = messageContainer;
        this.messageIcon = messageIcon;
        this.messageShowReservation = messageShowReservation;
        this.name = name;
        this.positionLayout = positionLayout;
        this.scroll = scroll;
        this.flipper = flipper;
        this.totalCarBay = totalCarBay;
        this.vehicleTypeList = vehicleTypeList;
        this.plusDetailInfoContainer = plusDetailInfoContainer;
        this.plusDetailInfoText = plusDetailInfoText;
        this.plusLink = plusLink;
        this.typeText = typeText;
        this.vehicleList = vehicleList;
        this.ztlParkingTariffs = ztlParkingTariffs;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentEnjoyPointDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEnjoyPointDetailBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final Object component) {
        // With a null parent and attachToRoot false, the caller must attach getRoot(). If the
        // layout is not bound to a subclass of this type, the cast throws ClassCastException.
        return (FragmentEnjoyPointDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enjoy_point_detail, null,
                false, component);
    }
}
