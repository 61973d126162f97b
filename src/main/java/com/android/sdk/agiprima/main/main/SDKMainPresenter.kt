/*
 * A presenter typed to SDKMainView; it only passes its Context to BasePresenter.
 */
package com.android.sdk.agiprima.main.main

import android.content.Context

import com.android.sdk.agiprima.main.base.BasePresenter

class SDKMainPresenter(context:Context): BasePresenter<SDKMainView>(context)
