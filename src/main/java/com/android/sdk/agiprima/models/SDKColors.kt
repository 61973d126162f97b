/*
 * Holds the SDK's colour settings in a mutable data class whose fields all have defaults, so
 * callers override only the colours they need.
 */
package com.android.sdk.agiprima.models

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * All fields except navBarColor are hex colour strings, and navBarColor is a ready Drawable.
 */
data class SDKColors(
    var lineTabBar: String = "#FFD100",
    var linePageAgiSelect: String = "#FFD100",
    var lineFilterMyAgi: String = "#FFD100",
    var plusFilterBackground: String = "#FFD100",
    var minusFilterBackground: String = "#333333",
    var applyFiltersBackground: String = "#FFD100",
    var navBarColor: Drawable = GradientDrawable().apply{
        /**
         * Each instance built without a navBarColor gets a new solid-black GradientDrawable, but
         * copy() passes the existing Drawable on, so copies share it.
         */
        setColor(ColorStateList.valueOf(Color.parseColor("#000000")))
    },
    var timeBackground: String = "#FFD100",
    var tagBackground: String = "#333333",
    var tagLine: String = "#FFD100",
    var flagFilter: String = "#FFD100",
    var lineFilterNewsType: String = "#FFD100",
    var toggleColor: String = "#FFD100",
)
