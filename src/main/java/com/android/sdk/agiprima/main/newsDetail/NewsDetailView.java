/*
 * Detail screen view contract that declares no methods of its own.
 */
package com.android.sdk.agiprima.main.newsDetail;

import com.android.sdk.agiprima.main.base.BaseView;

public interface NewsDetailView extends BaseView {
}
