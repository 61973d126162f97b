/*
 * Wraps the fragment_account layout, whose root is a ScrollView, with final references to six
 * child views. inflate builds the tree and passes it to bind. bind finds each child by id in turn,
 * and the constructor stores them only once all are present; otherwise bind throws with the name
 * of the first id not found.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.android.sdk.agiprima.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAccountBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class; a tree with a different root
   * type fails at that cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView btnClearData;

  @NonNull
  public final LinearLayout clearDataView;

  @NonNull
  public final View dividerTen;

  @NonNull
  public final MaterialTextView labelGeneral;

  @NonNull
  public final MaterialTextView labelNotificationToggle;

  @NonNull
  public final SwitchCompat notificationSwitch;

  private FragmentAccountBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView btnClearData, @NonNull LinearLayout clearDataView,
      @NonNull View dividerTen, @NonNull MaterialTextView labelGeneral,
      @NonNull MaterialTextView labelNotificationToggle,
      @NonNull SwitchCompat notificationSwitch) {
    this.rootView = rootView;
    this.btnClearData = btnClearData;
    this.clearDataView = clearDataView;
    this.dividerTen = dividerTen;
    this.labelGeneral = labelGeneral;
    this.labelNotificationToggle = labelNotificationToggle;
    this.notificationSwitch = notificationSwitch;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. It receives the root through addView
   * only when attachToParent is true, so attachToParent with a null parent throws.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches nested children too, so these views may lie at any depth below the
   * ScrollView.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.btn_clear_data;
      MaterialTextView btnClearData = rootView.findViewById(id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.clear_data_view;
      LinearLayout clearDataView = rootView.findViewById(id);
      if (clearDataView == null) {
        break missingId;
      }

      id = R.id.divider_ten;
      View dividerTen = rootView.findViewById(id);
      if (dividerTen == null) {
        break missingId;
      }

      id = R.id.label_general;
      MaterialTextView labelGeneral = rootView.findViewById(id);
      if (labelGeneral == null) {
        break missingId;
      }

      id = R.id.label_notification_toggle;
      MaterialTextView labelNotificationToggle = rootView.findViewById(id);
      if (labelNotificationToggle == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = rootView.findViewById(id);
      if (notificationSwitch == null) {
        break missingId;
      }

      return new FragmentAccountBinding((ScrollView) rootView, btnClearData, clearDataView,
          dividerTen, labelGeneral, labelNotificationToggle, notificationSwitch);
    }
    // Example: with btn_clear_data and clear_data_view present but divider_ten missing, the
    // message carries divider_ten's resource name, and the remaining three views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
