/*
 * Wires the fault and damage binding to an inflated root. Forty-eight view ids map to slots 3 to
 * 50, and mapBindings fills a 51-slot array. The private constructor passes the views in slots 2
 * to 50 to the base class and keeps the root RelativeLayout (slot 0) and a LinearLayout (slot 1)
 * in private fields. With no variables or observed fields, the single dirty flag only records that
 * a rebind is due, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

public class ReservationFaultAndDamageBindingImpl extends ReservationFaultAndDamageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view id -> slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 have no id entry here; they are filled from tagged views, which is why the
        // constructor clears the tags of those three views.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.step_title, 4);
        sViewsWithIds.put(R.id.cargo_view, 5);
        sViewsWithIds.put(R.id.single_fragment_layout, 6);
        // Several ids differ from the fields they feed. For example,
        // R.id.cargo_van_check_info_text in slot 7 becomes cargoVanInfoText, and
        // R.id.button_take_photo in slot 35 becomes takePhotoButton. When renaming, trace a view
        // by slot number, not by name.
        sViewsWithIds.put(R.id.cargo_van_check_info_text, 7);
        sViewsWithIds.put(R.id.cargo_van_check_checkbox, 8);
        sViewsWithIds.put(R.id.cargo_van_check_continue, 9);
        sViewsWithIds.put(R.id.cargo_van_check_cancel, 10);
        sViewsWithIds.put(R.id.damage_view, 11);
        sViewsWithIds.put(R.id.external_layout, 12);
        sViewsWithIds.put(R.id.external_title, 13);
        sViewsWithIds.put(R.id.external_text, 14);
        sViewsWithIds.put(R.id.ok_external, 15);
        sViewsWithIds.put(R.id.nok_external, 16);
        sViewsWithIds.put(R.id.internal_layout, 17);
        sViewsWithIds.put(R.id.ok_internal, 18);
        sViewsWithIds.put(R.id.nok_internal, 19);
        sViewsWithIds.put(R.id.step_1_continue, 20);
        sViewsWithIds.put(R.id.step_1_cancel, 21);
        sViewsWithIds.put(R.id.other_view, 22);
        sViewsWithIds.put(R.id.step_other_list, 23);
        sViewsWithIds.put(R.id.fragment_reservation_counter_button_layout, 24);
        sViewsWithIds.put(R.id.step_2_continue, 25);
        sViewsWithIds.put(R.id.step_2_cancel, 26);
        sViewsWithIds.put(R.id.photo_acquisition_view, 27);
        sViewsWithIds.put(R.id.photo_acquisition_step, 28);
        sViewsWithIds.put(R.id.photo_acquisition_title, 29);
        sViewsWithIds.put(R.id.photo_acquisition_text, 30);
        sViewsWithIds.put(R.id.photo_acquisition_image, 31);
        sViewsWithIds.put(R.id.photo_acquisition_info_view, 32);
        sViewsWithIds.put(R.id.photo_acquisition_info_text, 33);
        sViewsWithIds.put(R.id.photo_acquisition_privacy_text, 34);
        sViewsWithIds.put(R.id.button_take_photo, 35);
        sViewsWithIds.put(R.id.photo_acquisition_uploading, 36);
        sViewsWithIds.put(R.id.upload_animation, 37);
        sViewsWithIds.put(R.id.container_uploading, 38);
        sViewsWithIds.put(R.id.photo_acquisition_success, 39);
        sViewsWithIds.put(R.id.container_no_photo, 40);
        sViewsWithIds.put(R.id.photo_acquisition_no_photo_title, 41);
        sViewsWithIds.put(R.id.photo_acquisition_no_photo_text, 42);
        sViewsWithIds.put(R.id.container_photo_uploaded, 43);
        sViewsWithIds.put(R.id.photo_acquisition_success_title, 44);
        sViewsWithIds.put(R.id.photo_acquisition_success_text, 45);
        sViewsWithIds.put(R.id.photo_acquisition_anything_else, 46);
        sViewsWithIds.put(R.id.photo_acquisition_reports_list, 47);
        sViewsWithIds.put(R.id.photo_acquisition_info_report, 48);
        sViewsWithIds.put(R.id.button_start_rent, 49);
        sViewsWithIds.put(R.id.button_end_rent, 50);
    }

    /**
     * These hold slots 0 and 1, which the base class has no field for. They are used only to clear
     * their tags in the constructor.
     */
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;

    /**
     * All bits are set at the start, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ReservationFaultAndDamageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 51 slots: slots 0 to 2 plus the ids in slots 3 to 50.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private ReservationFaultAndDamageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so slot numbers jump. The first argument is
        // slot 50 (R.id.button_end_rent to endRentButton), the second is slot 49, and slot 2 comes
        // eighteenth as fragmentLayout.
        super(bindingComponent, root, 0, (Button) bindings[50]
            , (Button) bindings[49]
            , (Button) bindings[35]
            , (Button) bindings[10]
            , (AppCompatCheckBox) bindings[8]
            , (Button) bindings[9]
            , (TextView) bindings[7]
            , (ScrollView) bindings[5]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[38]
            , (ScrollView) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[16]
            , (ImageView) bindings[19]
            , (ImageView) bindings[15]
            , (ImageView) bindings[18]
            , (ScrollView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (ImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (LinearLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (ScrollView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (ScrollView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (LinearLayout) bindings[6]
            , (Button) bindings[21]
            , (Button) bindings[20]
            , (Button) bindings[26]
            , (Button) bindings[25]
            , (LinearListView) bindings[23]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (LottieAnimationView) bindings[37]
            );
        // fragmentLayout came from tagged slot 2, so its tag is cleared like those of the other
        // tagged views.
        this.fragmentLayout.setTag(null);

        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Must stay after every field assignment, because the requested rebind may run
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock because hasPendingBindings and executeBindings read and clear
                // the same field.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, whether 0x1 or the initial all-ones value, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId without storing anything, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind. No view is written, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
}
