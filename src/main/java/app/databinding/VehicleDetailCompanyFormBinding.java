/*
 * Gives typed access to the 32 views of the fragment_vehicle_detail_company_form layout and
 * inflates that layout. Most fields come as a title label plus an input for each form entry:
 * company name, employees, contact name, surname, email, phone, city, vehicle, message and
 * captcha. The rest are the company form title and text, the mandatory-fields note, a checkbox,
 * the send button, a scroll view, the form container and a popup list. inflate supplies
 * DataBindingUtil's default component to inflateWithComponent, which inflates the layout with no
 * parent through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class VehicleDetailCompanyFormBinding extends ViewDataBinding {

    /**
     * The subclass reads this AppCompatCheckBox from slot 30 of its bindings array.
     */
    public final androidx.appcompat.widget.AppCompatCheckBox companyCheckbox;
    /**
     * Employees, city and vehicle each have a ConstraintLayout field and an AppCompatTextView
     * value rather than an EditText. Reading their current value therefore means reading
     * companyEmployeesText, contactCityText or contactVehicleText.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout companyEmployeesLayout;
    public final androidx.appcompat.widget.AppCompatTextView companyEmployeesText;
    public final androidx.appcompat.widget.AppCompatTextView companyEmployeesTitle;
    public final androidx.appcompat.widget.AppCompatTextView companyFormText;
    public final androidx.appcompat.widget.AppCompatTextView companyFormTitle;
    /**
     * One of six EditText inputs, along with contact name, surname, email, phone and message.
     * Their text is whatever the user entered and may be empty.
     */
    public final android.widget.EditText companyNameText;
    public final androidx.appcompat.widget.AppCompatTextView companyNameTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout contactCaptchaLayout;
    public final androidx.appcompat.widget.AppCompatTextView contactCaptchaTitle;
    /**
     * The captcha entry is a WebView with its own ConstraintLayout field and title label. This
     * binding only holds the reference and loads nothing into it.
     */
    public final android.webkit.WebView contactCaptchaWebview;
    public final androidx.constraintlayout.widget.ConstraintLayout contactCityLayout;
    public final androidx.appcompat.widget.AppCompatTextView contactCityText;
    public final androidx.appcompat.widget.AppCompatTextView contactCityTitle;
    public final android.widget.EditText contactEmailText;
    public final androidx.appcompat.widget.AppCompatTextView contactEmailTitle;
    /**
     * A plain text view with no paired input.
     */
    public final androidx.appcompat.widget.AppCompatTextView contactMandatoryFields;
    public final android.widget.EditText contactMessageText;
    public final androidx.appcompat.widget.AppCompatTextView contactMessageTitle;
    public final android.widget.EditText contactNameText;
    public final androidx.appcompat.widget.AppCompatTextView contactNameTitle;
    public final android.widget.EditText contactPhoneText;
    public final androidx.appcompat.widget.AppCompatTextView contactPhoneTitle;
    public final android.widget.EditText contactSurnameText;
    public final androidx.appcompat.widget.AppCompatTextView contactSurnameTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout contactVehicleLayout;
    public final androidx.appcompat.widget.AppCompatTextView contactVehicleText;
    public final androidx.appcompat.widget.AppCompatTextView contactVehicleTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    /**
     * Only the reference to this project view is held here; the binding never configures it.
     */
    public final com.garsalio.enjoy.ui.PopupListView popupListView;
    /**
     * Filled from slot 1, the first id in the subclass's viewIds table.
     */
    public final android.widget.ScrollView scrollView;
    public final android.widget.Button sendMessageButton;
    /**
     * Thirty-two view parameters follow _localFieldCount in alphabetical field order. Most are
     * AppCompatTextView or EditText, so mixing up, for example, contactNameText and
     * contactSurnameText compiles and silently binds the wrong input.
     */
    protected VehicleDetailCompanyFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox companyCheckbox
        , androidx.constraintlayout.widget.ConstraintLayout companyEmployeesLayout
        , androidx.appcompat.widget.AppCompatTextView companyEmployeesText
        , androidx.appcompat.widget.AppCompatTextView companyEmployeesTitle
        , androidx.appcompat.widget.AppCompatTextView companyFormText
        , androidx.appcompat.widget.AppCompatTextView companyFormTitle
        , android.widget.EditText companyNameText
        , androidx.appcompat.widget.AppCompatTextView companyNameTitle
        , androidx.constraintlayout.widget.ConstraintLayout contactCaptchaLayout
        , androidx.appcompat.widget.AppCompatTextView contactCaptchaTitle
        , android.webkit.WebView contactCaptchaWebview
        , androidx.constraintlayout.widget.ConstraintLayout contactCityLayout
        , androidx.appcompat.widget.AppCompatTextView contactCityText
        , androidx.appcompat.widget.AppCompatTextView contactCityTitle
        , android.widget.EditText contactEmailText
        , androidx.appcompat.widget.AppCompatTextView contactEmailTitle
        , androidx.appcompat.widget.AppCompatTextView contactMandatoryFields
        , android.widget.EditText contactMessageText
        , androidx.appcompat.widget.AppCompatTextView contactMessageTitle
        , android.widget.EditText contactNameText
        , androidx.appcompat.widget.AppCompatTextView contactNameTitle
        , android.widget.EditText contactPhoneText
        , androidx.appcompat.widget.AppCompatTextView contactPhoneTitle
        , android.widget.EditText contactSurnameText
        , androidx.appcompat.widget.AppCompatTextView contactSurnameTitle
        , androidx.constraintlayout.widget.ConstraintLayout contactVehicleLayout
        , androidx.appcompat.widget.AppCompatTextView contactVehicleText
        , androidx.appcompat.widget.AppCompatTextView contactVehicleTitle
        , androidx.constraintlayout.widget.ConstraintLayout formLayout
        , com.garsalio.enjoy.ui.PopupListView popupListView
        , android.widget.ScrollView scrollView
        , android.widget.Button sendMessageButton
    ) {
        // _localFieldCount is the number of observable fields the binding watches; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.companyCheckbox = companyCheckbox;
        this.companyEmployeesLayout = companyEmployeesLayout;
        this.companyEmployeesText = companyEmployeesText;
        this.companyEmployeesTitle = companyEmployeesTitle;
        this.companyFormText = companyFormText;
        this.companyFormTitle = companyFormTitle;
        this.companyNameText = companyNameText;
        this.companyNameTitle = companyNameTitle;
        this.contactCaptchaLayout = contactCaptchaLayout;
        this.contactCaptchaTitle = contactCaptchaTitle;
        this.contactCaptchaWebview = contactCaptchaWebview;
        this.contactCityLayout = contactCityLayout;
        this.contactCityText = contactCityText;
        this.contactCityTitle = contactCityTitle;
        this.contactEmailText = contactEmailText;
        this.contactEmailTitle = contactEmailTitle;
        this.contactMandatoryFields = contactMandatoryFields;
        this.contactMessageText = contactMessageText;
        this.contactMessageTitle = contactMessageTitle;
        this.contactNameText = contactNameText;
        this.contactNameTitle = contactNameTitle;
        this.contactPhoneText = contactPhoneText;
        this.contactPhoneTitle = contactPhoneTitle;
        this.contactSurnameText = contactSurnameText;
        this.contactSurnameTitle = contactSurnameTitle;
        this.contactVehicleLayout = contactVehicleLayout;
        this.contactVehicleText = contactVehicleText;
        this.contactVehicleTitle = contactVehicleTitle;
        this.formLayout = formLayout;
        this.popupListView = popupListView;
        this.scrollView = scrollView;
        this.sendMessageButton = sendMessageButton;
    }

    /**
     * Same as inflateWithComponent with DataBindingUtil's default component.
     */
    public static VehicleDetailCompanyFormBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VehicleDetailCompanyFormBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // With a null parent and attachToParent false, the returned root is detached and must be
        // added by the caller. The cast throws ClassCastException if inflateInternal returns
        // another binding type.
        return (VehicleDetailCompanyFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vehicle_detail_company_form, null, false, component);
    }
}
