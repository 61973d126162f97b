/*
 * Helpers for the liveness UI: finding the activity behind a context, checking camera permission,
 * testing encoder output for key frames and turning a display's rotation constant into degrees.
 */
@file:JvmName("ExtensionsKt")

package com.amplifyframework.ui.liveness.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.view.Display
import android.view.Surface
import androidx.core.content.ContextCompat

internal fun Context.findActivity(): Activity? {
    // Unwraps ContextWrapper base contexts one level at a time until an Activity appears; a
    // context that is neither yields null.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

internal fun Context.hasCameraPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

internal val MediaCodec.BufferInfo.isKeyFrame: Boolean get() = (flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
internal fun Display.rotationDegrees(): Int = when (rotation) {
    Surface.ROTATION_0 -> 0
    Surface.ROTATION_90 -> 90
    Surface.ROTATION_180 -> 180
    Surface.ROTATION_270 -> 270
    else -> 0
}
