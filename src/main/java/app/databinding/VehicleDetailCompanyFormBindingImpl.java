/*
 * Concrete binding for fragment_vehicle_detail_company_form. It locates 33 views, passes 32 to
 * VehicleDetailCompanyFormBinding and keeps the root RelativeLayout for itself. viewIds numbers
 * the views from scroll_view at 1 to popup_list_view at 32, and the constructor reorders them into
 * the superclass's alphabetical parameter list. The layout has no variables, so the binding's only
 * state is dirtyFlags: construction and invalidateAll set it, executeBindings clears it, and each
 * method does so under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public class VehicleDetailCompanyFormBindingImpl extends VehicleDetailCompanyFormBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id maps to one slot, and slot 0 has no entry, so it becomes the root RelativeLayout.
     * Titles and their inputs sit in adjacent slots, for example contact_email_title at 14 and
     * contact_email_text at 15.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.scroll_view, 1);
        viewIds.put(R.id.form_layout, 2);
        viewIds.put(R.id.company_form_title, 3);
        viewIds.put(R.id.company_form_text, 4);
        viewIds.put(R.id.company_name_title, 5);
        viewIds.put(R.id.company_name_text, 6);
        viewIds.put(R.id.company_employees_title, 7);
        viewIds.put(R.id.company_employees_layout, 8);
        viewIds.put(R.id.company_employees_text, 9);
        viewIds.put(R.id.contact_name_title, 10);
        viewIds.put(R.id.contact_name_text, 11);
        viewIds.put(R.id.contact_surname_title, 12);
        viewIds.put(R.id.contact_surname_text, 13);
        viewIds.put(R.id.contact_email_title, 14);
        viewIds.put(R.id.contact_email_text, 15);
        viewIds.put(R.id.contact_phone_title, 16);
        viewIds.put(R.id.contact_phone_text, 17);
        viewIds.put(R.id.contact_city_title, 18);
        viewIds.put(R.id.contact_city_layout, 19);
        viewIds.put(R.id.contact_city_text, 20);
        viewIds.put(R.id.contact_vehicle_title, 21);
        viewIds.put(R.id.contact_vehicle_layout, 22);
        viewIds.put(R.id.contact_vehicle_text, 23);
        viewIds.put(R.id.contact_message_title, 24);
        viewIds.put(R.id.contact_message_text, 25);
        viewIds.put(R.id.contact_captcha_title, 26);
        viewIds.put(R.id.contact_captcha_layout, 27);
        viewIds.put(R.id.contact_captcha_webview, 28);
        viewIds.put(R.id.contact_mandatory_fields, 29);
        viewIds.put(R.id.company_checkbox, 30);
        viewIds.put(R.id.send_message_button, 31);
        viewIds.put(R.id.popup_list_view, 32);
    }
    // views
    private final RelativeLayout rootLayout;

    public VehicleDetailCompanyFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirty-three slots cover indices 0 to 32, the highest being popup_list_view; a smaller
        // count would drop it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, includes, viewIds));
    }
    private VehicleDetailCompanyFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Examples of slot-to-parameter mapping: companyCheckbox takes bindings[30],
        // contactEmailText bindings[15], contactEmailTitle bindings[14], scrollView bindings[1]
        // and sendMessageButton bindings[31]. Many slots share a type, so a swapped index between
        // two AppCompatTextViews or two EditTexts still compiles and runs but binds the wrong
        // view. A swap across types, such as EditText for WebView, throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.webkit.WebView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.EditText) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.EditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.EditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.garsalio.enjoy.ui.PopupListView) bindings[32]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.Button) bindings[31]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first binding pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Returns true from construction until the first executeBindings.
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock on this instance is released.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass, because the layout has no expressions.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag, non-zero while a rebind is pending
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
