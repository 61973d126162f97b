/*
 * Generated ButterKnife binding for VoucherListActivity. The constructor finds each view by id
 * under the source view and writes it into the matching activity field. unbind clears those fields
 * once and rejects a second call.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class VoucherListActivity_ViewBinding implements Unbinder {
  private VoucherListActivity target;

  @UiThread
  public VoucherListActivity_ViewBinding(VoucherListActivity target, View source) {
    this.target = target;

    target.mVoucherListview = Utils.findRequiredViewAsType(source, R.id.activity_voucher_list_history, "field 'mVoucherListview'", ListView.class);
    // mEmptyView is declared as a plain View, so it uses the lookup without a type check.
    target.mEmptyView = Utils.findRequiredView(source, R.id.activity_voucher_list_empty, "field 'mEmptyView'");
    target.mAmountText = Utils.findRequiredViewAsType(source, R.id.activity_voucher_list_amount_text, "field 'mAmountText'", TextView.class);
    target.mVoucherDateText = Utils.findRequiredViewAsType(source, R.id.fragment_voucher_info_date_text, "field 'mVoucherDateText'", AppCompatTextView.class);
    target.mAssistanceText = Utils.findRequiredViewAsType(source, R.id.fragment_enjoy_point_plus_detail_assistance, "field 'mAssistanceText'", AppCompatTextView.class);
    target.mInfoPrepaidContainer = Utils.findRequiredViewAsType(source, R.id.info_prepaid_detail_container, "field 'mInfoPrepaidContainer'", LinearLayout.class);
    target.mAddVoucherButton = Utils.findRequiredViewAsType(source, R.id.activity_add_voucher_button, "field 'mAddVoucherButton'", Button.class);
    target.mShoppingCartBanner = Utils.findRequiredViewAsType(source, R.id.activity_map_shopping_cart_banner, "field 'mShoppingCartBanner'", CardView.class);
    target.mShoppingCartBannerCloseCta = Utils.findRequiredViewAsType(source, R.id.activity_map_shopping_cart_banner_close_cta, "field 'mShoppingCartBannerCloseCta'", AppCompatImageView.class);
    target.mAlertSogliaMinimaVoucher = Utils.findRequiredViewAsType(source, R.id.activity_voucher_list_alert_soglia_minima, "field 'mAlertSogliaMinimaVoucher'", CardView.class);
  }

  @Override
  public void unbind() {
    VoucherListActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.mVoucherListview = null;
    target.mEmptyView = null;
    target.mAmountText = null;
    target.mVoucherDateText = null;
    target.mAssistanceText = null;
    target.mInfoPrepaidContainer = null;
    target.mAddVoucherButton = null;
    target.mShoppingCartBanner = null;
    target.mShoppingCartBannerCloseCta = null;
    target.mAlertSogliaMinimaVoucher = null;
  }
}
