/*
 * View contract for a screen that uses only the inherited BaseView calls.
 */
package com.android.sdk.agiprima.main.news;

import com.android.sdk.agiprima.main.base.BaseView;

public interface NewsView extends BaseView {
}
