/*
 * Adds no members to BaseView; SDKMainPresenter uses it as its view type.
 */
package com.android.sdk.agiprima.main.main

import com.android.sdk.agiprima.main.base.BaseView

interface SDKMainView : BaseView
