package com.android.sdk.agiprima.utils

import com.bumptech.glide.n.a

/**
 * Declares no members; all behaviour comes from the superclass.
 */
class CustomAppGlideModule : a()
