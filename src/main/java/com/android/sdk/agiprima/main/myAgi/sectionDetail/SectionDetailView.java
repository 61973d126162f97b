/*
 * Detail view contract that uses only the BaseView methods.
 */
package com.android.sdk.agiprima.main.myAgi.sectionDetail;

import com.android.sdk.agiprima.main.base.BaseView;

public interface SectionDetailView extends BaseView {
}
