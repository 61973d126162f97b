/*
 * Presenter for MyAgiFragment; adds nothing beyond BasePresenter with a context.
 */
package com.android.sdk.agiprima.main.myAgi

import android.content.Context
import com.android.sdk.agiprima.main.base.BasePresenter

class MyAgiPresenter(context: Context) : BasePresenter<MyAgiView>(context) {
}
