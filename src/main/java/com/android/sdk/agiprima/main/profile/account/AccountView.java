/*
 * Account view contract that declares nothing beyond BaseView.
 */
package com.android.sdk.agiprima.main.profile.account;

import com.android.sdk.agiprima.main.base.BaseView;

public interface AccountView extends BaseView {
}
