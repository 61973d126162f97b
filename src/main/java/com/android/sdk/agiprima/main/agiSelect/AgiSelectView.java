/*
 * View contract for a screen that adds nothing to BaseView.
 */
package com.android.sdk.agiprima.main.agiSelect;

import com.android.sdk.agiprima.main.base.BaseView;

public interface AgiSelectView extends BaseView {
}
