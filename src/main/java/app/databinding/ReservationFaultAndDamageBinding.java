/*
 * Holds final references to every view of the fault and damage layout. The layout is split into
 * stage containers, namely five ScrollViews and one ConstraintLayout, and each stage has its own
 * texts, images and buttons. A subclass constructor passes every view already located. The static
 * inflate methods create the layout through the base class. The class only stores references and
 * changes no view state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

public abstract class ReservationFaultAndDamageBinding extends ViewDataBinding {

    public final Button endRentButton ;
    public final Button startRentButton ;
    public final Button takePhotoButton ;
    public final Button cargoVanCancelButton ;
    /**
     * Typed as AppCompatCheckBox, so a subclass must pass that class or one derived from it.
     */
    public final AppCompatCheckBox cargoVanCheckbox ;
    public final Button cargoVanContinueButton ;
    public final TextView cargoVanInfoText ;
    /**
     * cargoView, damageView, otherView, photoSuccessView and photoUploadingView are ScrollViews.
     * photoAcquisitionView is a ConstraintLayout instead, so code treating the stages alike must
     * allow for both types.
     */
    public final ScrollView cargoView ;
    public final LinearLayout noPhotoContainer ;
    public final LinearLayout photoUploadedContainer ;
    public final LinearLayout uploadingContainer ;
    public final ScrollView damageView ;
    public final LinearLayout externalLayout ;
    public final TextView externalText ;
    public final TextView externalTitle ;
    public final LinearLayout counterButtonLayout ;
    public final LinearLayout internalLayout ;
    public final LinearLayout fragmentLayout ;
    /**
     * The ok and nok images come in pairs, one pair for the external section and one for the
     * internal section.
     */
    public final ImageView nokExternalImage ;
    public final ImageView nokInternalImage ;
    public final ImageView okExternalImage ;
    public final ImageView okInternalImage ;
    public final ScrollView otherView ;
    public final AppCompatTextView anythingElseText ;
    public final ImageView photoAcquisitionImage ;
    public final AppCompatTextView infoReportText ;
    public final AppCompatTextView photoInfoText ;
    public final LinearLayout photoInfoView ;
    public final AppCompatTextView noPhotoText ;
    public final AppCompatTextView noPhotoTitle ;
    public final AppCompatTextView privacyText ;
    /**
     * As a RecyclerView it shows no rows until a LayoutManager and an adapter are set on it, and
     * neither is set here.
     */
    public final RecyclerView reportsList ;
    public final AppCompatTextView photoAcquisitionStep ;
    public final ScrollView photoSuccessView ;
    public final AppCompatTextView successText ;
    public final AppCompatTextView successTitle ;
    public final AppCompatTextView photoAcquisitionText ;
    public final AppCompatTextView photoAcquisitionTitle ;
    public final ScrollView photoUploadingView ;
    public final ConstraintLayout photoAcquisitionView ;
    public final LinearLayout singleFragmentLayout ;
    /**
     * The four step buttons share the Button type with five others, so their order in the
     * constructor matters as much as their names.
     */
    public final Button step1CancelButton ;
    public final Button step1ContinueButton ;
    public final Button step2CancelButton ;
    public final Button step2ContinueButton ;
    /**
     * LinearListView comes from the com.linearlistview library rather than AndroidX, so it is
     * driven through that library's API.
     */
    public final LinearListView stepOtherList ;
    public final TextView stepTitle ;
    /**
     * Typed as a plain View, so toolbar-specific methods need a cast.
     */
    public final View toolbar ;
    /**
     * Nothing here starts or stops this animation's playback.
     */
    public final LottieAnimationView uploadAnimation ;

    /**
     * Takes 49 views in field order and stores each one unchanged. Many share a type, with nine
     * Buttons and many AppCompatTextViews, so a mis-ordered argument in a subclass compiles and
     * silently wires the wrong view. Keep this list, the field list and the subclass call aligned
     * when adding or removing a view.
     */
    protected ReservationFaultAndDamageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button endRentButton
        , Button startRentButton
        , Button takePhotoButton
        , Button cargoVanCancelButton
        , AppCompatCheckBox cargoVanCheckbox
        , Button cargoVanContinueButton
        , TextView cargoVanInfoText
        , ScrollView cargoView
        , LinearLayout noPhotoContainer
        , LinearLayout photoUploadedContainer
        , LinearLayout uploadingContainer
        , ScrollView damageView
        , LinearLayout externalLayout
        , TextView externalText
        , TextView externalTitle
        , LinearLayout counterButtonLayout
        , LinearLayout internalLayout
        , LinearLayout fragmentLayout
        , ImageView nokExternalImage
        , ImageView nokInternalImage
        , ImageView okExternalImage
        , ImageView okInternalImage
        , ScrollView otherView
        , androidx.appcompat.widget.AppCompatTextView anythingElseText
        , ImageView photoAcquisitionImage
        , androidx.appcompat.widget.AppCompatTextView infoReportText
        , androidx.appcompat.widget.AppCompatTextView photoInfoText
        , LinearLayout photoInfoView
        , androidx.appcompat.widget.AppCompatTextView noPhotoText
        , androidx.appcompat.widget.AppCompatTextView noPhotoTitle
        , androidx.appcompat.widget.AppCompatTextView privacyText
        , androidx.recyclerview.widget.RecyclerView reportsList
        , androidx.appcompat.widget.AppCompatTextView photoAcquisitionStep
        , ScrollView photoSuccessView
        , androidx.appcompat.widget.AppCompatTextView successText
        , androidx.appcompat.widget.AppCompatTextView successTitle
        , androidx.appcompat.widget.AppCompatTextView photoAcquisitionText
        , androidx.appcompat.widget.AppCompatTextView photoAcquisitionTitle
        , ScrollView photoUploadingView
        , androidx.constraintlayout.widget.ConstraintLayout photoAcquisitionView
        , LinearLayout singleFragmentLayout
        , Button step1CancelButton
        , Button step1ContinueButton
        , Button step2CancelButton
        , Button step2ContinueButton
        , LinearListView stepOtherList
        , TextView stepTitle
        , View toolbar
        , LottieAnimationView uploadAnimation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endRentButton = endRentButton;
        this.startRentButton = startRentButton;
        this.takePhotoButton = takePhotoButton;
        this.cargoVanCancelButton = cargoVanCancelButton;
        this.cargoVanCheckbox = cargoVanCheckbox;
        this.cargoVanContinueButton = cargoVanContinueButton;
        this.cargoVanInfoText = cargoVanInfoText;
        this.cargoView = cargoView;
        this.noPhotoContainer = noPhotoContainer;
        this.photoUploadedContainer = photoUploadedContainer;
        this.uploadingContainer = uploadingContainer;
        this.damageView = damageView;
        this.externalLayout = externalLayout;
        this.externalText = externalText;
        this.externalTitle = externalTitle;
        this.counterButtonLayout = counterButtonLayout;
        this.internalLayout = internalLayout;
        this.fragmentLayout = fragmentLayout;
        this.nokExternalImage = nokExternalImage;
        this.nokInternalImage = nokInternalImage;
        this.okExternalImage = okExternalImage;
        this.okInternalImage = okInternalImage;
        this.otherView = otherView;
        this.anythingElseText = anythingElseText;
        this.photoAcquisitionImage = photoAcquisitionImage;
        this.infoReportText = infoReportText;
        this.photoInfoText = photoInfoText;
        this.photoInfoView = photoInfoView;
        this.noPhotoText = noPhotoText;
        this.noPhotoTitle = noPhotoTitle;
        this.privacyText = privacyText;
        this.reportsList = reportsList;
        this.photoAcquisitionStep = photoAcquisitionStep;
        this.photoSuccessView = photoSuccessView;
        this.successText = successText;
        this.successTitle = successTitle;
        this.photoAcquisitionText = photoAcquisitionText;
        this.photoAcquisitionTitle = photoAcquisitionTitle;
        this.photoUploadingView = photoUploadingView;
        this.photoAcquisitionView = photoAcquisitionView;
        this.singleFragmentLayout = singleFragmentLayout;
        this.step1CancelButton = step1CancelButton;
        this.step1ContinueButton = step1ContinueButton;
        this.step2CancelButton = step2CancelButton;
        this.step2ContinueButton = step2ContinueButton;
        this.stepOtherList = stepOtherList;
        this.stepTitle = stepTitle;
        this.toolbar = toolbar;
        this.uploadAnimation = uploadAnimation;
    }

    /**
     * Delegates using the default component from DataBindingUtil.
     */
    public static ReservationFaultAndDamageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    public static ReservationFaultAndDamageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach the root,
        // for example with setContentView(binding.getRoot()).
        return inflateInternal(inflater, R.layout.activity_reservation_fault_and_damage, null, false, component);
    }

}
