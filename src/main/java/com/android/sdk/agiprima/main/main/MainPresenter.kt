/*
 * Ties a BasePresenter to SDKMainActivity, adding no behavior of its own.
 */
package com.android.sdk.agiprima.main.main

import com.android.sdk.agiprima.main.base.BasePresenter

class MainPresenter(context: SDKMainActivity) : BasePresenter<SDKMainActivity>(context)
