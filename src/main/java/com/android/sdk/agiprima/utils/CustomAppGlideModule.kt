/*
 * Declares an app-level Glide module that keeps all default AppGlideModule behavior.
 */
package com.android.sdk.agiprima.utils

import com.bumptech.glide.module.AppGlideModule

class CustomAppGlideModule : AppGlideModule()
