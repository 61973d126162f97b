/*
 * Marker interface for the profile screen that adds no members to BaseView.
 */
package com.android.sdk.agiprima.main.profile

import com.android.sdk.agiprima.main.base.BaseView

interface ProfileView : BaseView
