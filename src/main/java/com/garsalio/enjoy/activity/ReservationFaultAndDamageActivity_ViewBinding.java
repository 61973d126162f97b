/*
 * Fills the fault-and-damage activity's view fields from its layout and releases them on unbind.
 * The constructor looks up 22 views by id, each with a checked type, covering the external and
 * internal sections, two step button pairs, the cargo and van-check area, the damage views and a
 * loading overlay. unbind sets the same 22 fields to null and can run only once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

public class ReservationFaultAndDamageActivity_ViewBinding implements Unbinder {
  private ReservationFaultAndDamageActivity target;

  public ReservationFaultAndDamageActivity_ViewBinding(ReservationFaultAndDamageActivity target,
      View source) {
    // The target is kept so unbind can later clear the same activity's fields.
    this.target = target;

    // External section: its container, the ok and nok marker images, and a title and text; a
    // missing id or wrong view type throws here.
    target.mFoutAndDamageExternalLayout = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_external_layout, "field 'mFoutAndDamageExternalLayout'", ViewGroup.class);
    target.mFoutAndDamageOkExternal = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_ok_external, "field 'mFoutAndDamageOkExternal'", ImageView.class);
    target.mFoutAndDamageNokExternal = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_nok_external, "field 'mFoutAndDamageNokExternal'", ImageView.class);
    target.mFoutAndDamageExternalTitle = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_external_title, "field 'mFoutAndDamageExternalTitle'", TextView.class);
    target.mFoutAndDamageExternalText = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_external_text, "field 'mFoutAndDamageExternalText'", TextView.class);
    // Internal section mirrors the external one with a container and ok and nok images, but has no
    // title or text fields.
    target.mFoutAndDamageInternalLayout = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_internal_layout, "field 'mFoutAndDamageInternalLayout'", ViewGroup.class);
    target.mFoutAndDamageOkInternal = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_ok_internal, "field 'mFoutAndDamageOkInternal'", ImageView.class);
    target.mFoutAndDamageNokInternal = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_nok_internal, "field 'mFoutAndDamageNokInternal'", ImageView.class);
    // Step title text and the list of other damages, a LinearListView rather than a RecyclerView.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_step_title, "field 'mTitleText'", TextView.class);
    target.mOtherDamageList = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_step_other_list, "field 'mOtherDamageList'", LinearListView.class);
    // Each of the two steps has its own end-reservation and continue buttons, bound to separate
    // ids, so the activity handles four buttons.
    target.mEndReservationStep1 = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_step_1_cancel, "field 'mEndReservationStep1'", Button.class);
    target.mContinueStep1 = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_step_1_continue, "field 'mContinueStep1'", Button.class);
    target.mEndReservationStep2 = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_step_2_cancel, "field 'mEndReservationStep2'", Button.class);
    target.mContinueStep2 = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_step_2_continue, "field 'mContinueStep2'", Button.class);
    // Cargo container; the van-check fields below come from ids with a cargo_van_check prefix, so
    // the same layout must contain those ids as well.
    target.mCargoView = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_cargo_view, "field 'mCargoView'", ViewGroup.class);
    target.mVanCheckPenality = Utils.findRequiredViewAsType(source, R.id.activity_reservation_cargo_van_check_info_text, "field 'mVanCheckPenality'", TextView.class);
    // mCleanView is bound to the damage_view id, so its field name and its id name differ.
    target.mCleanView = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_damage_view, "field 'mCleanView'", ViewGroup.class);
    target.mOtherDamageView = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_other_view, "field 'mOtherDamageView'", ViewGroup.class);
    // The van-check area has its own end and continue buttons plus an AppCompat checkbox.
    target.mEndReservationVanCheck = Utils.findRequiredViewAsType(source, R.id.activity_reservation_cargo_van_check_cancel, "field 'mEndReservationVanCheck'", Button.class);
    target.mContinueVanCheck = Utils.findRequiredViewAsType(source, R.id.activity_reservation_cargo_van_check_continue, "field 'mContinueVanCheck'", Button.class);
    target.mCheckboxVanCheck = Utils.findRequiredViewAsType(source, R.id.activity_reservation_cargo_van_check_checkbox, "field 'mCheckboxVanCheck'", AppCompatCheckBox.class);
    // Loading overlay, a ViewGroup the activity can show while work is running.
    target.mLoadingOverlay = Utils.findRequiredViewAsType(source, R.id.activity_reservation_fault_and_damage_loading_overlay, "field 'mLoadingOverlay'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken before clearing the field, so a second call fails fast with the
    // exception below.
    ReservationFaultAndDamageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 22 views bound in the constructor is released, so the activity keeps no
    // reference to the layout after unbinding.
    target.mFoutAndDamageExternalLayout = null;
    target.mFoutAndDamageOkExternal = null;
    target.mFoutAndDamageNokExternal = null;
    target.mFoutAndDamageExternalTitle = null;
    target.mFoutAndDamageExternalText = null;
    target.mFoutAndDamageInternalLayout = null;
    target.mFoutAndDamageOkInternal = null;
    target.mFoutAndDamageNokInternal = null;
    target.mTitleText = null;
    target.mOtherDamageList = null;
    target.mEndReservationStep1 = null;
    target.mContinueStep1 = null;
    target.mEndReservationStep2 = null;
    target.mContinueStep2 = null;
    target.mCargoView = null;
    target.mVanCheckPenality = null;
    target.mCleanView = null;
    target.mOtherDamageView = null;
    target.mEndReservationVanCheck = null;
    target.mContinueVanCheck = null;
    target.mCheckboxVanCheck = null;
    target.mLoadingOverlay = null;
  }
}
