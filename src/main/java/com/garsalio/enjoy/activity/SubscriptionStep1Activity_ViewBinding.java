/*
 * Connects SubscriptionStep1Activity's view fields to the views in its layout and releases them
 * again. The constructor looks each id up under the given root view and assigns the result to the
 * matching activity field, checking the widget type where the field needs one. unbind reverses
 * this.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class SubscriptionStep1Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private SubscriptionStep1Activity target;

    @UiThread
    public SubscriptionStep1Activity_ViewBinding(SubscriptionStep1Activity target, View source) {
        this.target = target;

        // Each lookup passes its field's name so that a missing or wrongly typed view raises an
        // error naming that field; plain View fields need no type check.
        target.mList = Utils.findRequiredViewAsType(source, R.id.activity_subscription_step1_list, "field 'mList'", RecyclerView.class);
        target.mListType = Utils.findRequiredViewAsType(source, R.id.activity_subscription_step1_list_type, "field 'mListType'", RecyclerView.class);
        target.mModifyingView = Utils.findRequiredView(source, R.id.activity_subscription_step1_modifying_view, "field 'mModifyingView'");
        target.mCancelView = Utils.findRequiredView(source, R.id.activity_subscription_step1_cancel_view, "field 'mCancelView'");
        target.mDisabledEdit = Utils.findRequiredView(source, R.id.activity_subscription_step1_disabled_info, "field 'mDisabledEdit'");
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.activity_subscription_step1_confirm, "field 'mConfirm'", AppCompatButton.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.activity_subscription_step1_cancel, "field 'mCancel'", AppCompatButton.class);
        target.mCancelTitle = Utils.findRequiredViewAsType(source, R.id.activity_subscription_step1_cancel_title, "field 'mCancelTitle'", AppCompatTextView.class);
        target.mCancelDescription = Utils.findRequiredViewAsType(source, R.id.activity_subscription_step1_cancel_description, "field 'mCancelDescription'", AppCompatTextView.class);
        target.mSteps = Utils.findRequiredView(source, R.id.activity_subscription_step1, "field 'mSteps'");
        target.mNoSubscription = Utils.findRequiredView(source, R.id.no_active_subscription, "field 'mNoSubscription'");
        target.mSubscriptionContainer = Utils.findRequiredView(source, R.id.activity_subscription_step1_container, "field 'mSubscriptionContainer'");
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws instead of touching a
        // released activity; nulling the fields drops the activity's references to the views.
        SubscriptionStep1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mList = null;
        target.mListType = null;
        target.mModifyingView = null;
        target.mCancelView = null;
        target.mDisabledEdit = null;
        target.mConfirm = null;
        target.mCancel = null;
        target.mCancelTitle = null;
        target.mCancelDescription = null;
        target.mSteps = null;
        target.mNoSubscription = null;
        target.mSubscriptionContainer = null;
    }
}
