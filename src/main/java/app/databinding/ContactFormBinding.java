/*
 * Builds the contact-form binding. mapBindings gathers 35 views from the inflated tree into a slot
 * array, and the private constructor casts each slot and hands it to AssistanceFaqFormBinding,
 * while the root is kept privately. The views include name, surname, email, argument and message
 * edit texts with their error labels, a captcha web view, attachment controls and a send button.
 * No variables are bound, so the dirty flags only record whether the first rebind is still
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ContactFormBinding extends AssistanceFaqFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.garsalio.enjoy.R.id.toolbar, 2);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.scroll_view, 3);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.company_form_title, 4);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.company_form_subtext, 5);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.form_layout, 6);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_name_title, 7);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_name_text, 8);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_name_error, 9);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_surname_title, 10);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_surname_text, 11);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_surname_error, 12);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_email_title, 13);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_email_text, 14);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_email_error, 15);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_phone_title, 16);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_argument_text, 17);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_argument_error, 18);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_message_title, 19);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_message_container, 20);
        // Listing 23 before 21 and 22 changes nothing, because SparseIntArray keeps its keys
        // sorted and every lookup is by id.
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_message_error, 23);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_message_text, 21);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.clear_text, 22);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.upload_photo, 24);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_upload_title, 25);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.activity_contacts_attach_file_text, 26);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.btn_attachFile, 27);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_captcha_title, 28);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_captcha_layout, 29);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_captcha_webview, 30);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.contact_mandatory_fields, 31);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.faq_form_info_text, 32);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.send_message_button, 33);
        sViewsWithIds.put(com.garsalio.enjoy.R.id.popup_list_view, 34);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x1, and only
     * executeBindings brings it back to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContactFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count: the root at 0, slot 1 filled from a view's binding tag because it
        // has no id entry, and the mapped ids at 2 through 34.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ContactFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order rather than slot order; for
        // example, the first argument takes slot 26 and the last takes slot 24. A view whose type
        // differs from its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.webkit.WebView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.EditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.garsalio.enjoy.ui.PopupListView) bindings[34]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Button) bindings[33]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
        );
        // The tag on footerLayout is cleared once the view is held in a field, as is done for the
        // root below.
        this.footerLayout.setTag(null);
        // The root RelativeLayout in slot 0 has no public field and is held only here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, so the library can return it again for the
        // same view.
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // The layout has no expressions, so executing a rebind only clears the flags.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction, or from any invalidateAll, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * ViewDataBinding methods
     */

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable is watched and no change can trigger a rebind.
        return false;
    }

    /**
     * Setters
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
