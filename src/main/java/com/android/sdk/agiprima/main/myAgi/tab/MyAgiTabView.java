/*
 * Tab view contract that adds nothing beyond BaseView.
 */
package com.android.sdk.agiprima.main.myAgi.tab;

import com.android.sdk.agiprima.main.base.BaseView;

public interface MyAgiTabView extends BaseView {
}
