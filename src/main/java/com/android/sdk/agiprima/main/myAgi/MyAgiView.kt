/*
 * Adds no members to BaseView; it gives this view its own type.
 */
package com.android.sdk.agiprima.main.myAgi

import com.android.sdk.agiprima.main.base.BaseView

interface MyAgiView : BaseView
