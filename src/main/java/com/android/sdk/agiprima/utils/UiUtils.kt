/*
 * Window and view helpers for the SDK screens: they colour the status bar and window background,
 * switch status-bar icon tone and translucency, hide the soft keyboard, read the Android ID and
 * turn HTML into styled text. The non-black colour comes from the shared SDKParams.colors, so
 * while those colours are unset the window background is set to null.
 */
package com.android.sdk.agiprima.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.sdk.SDKParams
import com.google.android.material.textfield.TextInputEditText

object UiUtils {

    /**
     * Makes the status bar transparent, then sets the window background to black or to the SDK nav
     * colour.
     */
    fun BaseActivity<*, *>.setStatusAndNavBar(isBlack: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        val colorNav = if(isBlack)
            // Asking for a color resource as a drawable yields a plain colour drawable that fills
            // the window.
            ContextCompat.getDrawable(this, R.color.black)
        else
            SDKParams.colors?.navBarColor;

        window.setBackgroundDrawable(colorNav)
    }

    fun hideKeyboard(view: TextInputEditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun htmlToSpanned(text: String): Spanned {
        // Compact mode separates block-level elements with a single line break.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * The agi select tab is shown on black bars; the other screens use the SDK's nav bar colour.
     */
    fun setAgiSelectMode(activity: Activity, isAgiSelect: Boolean) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Unlike setStatusAndNavBar, select mode paints the status bar black as well, and the
        // other case leaves it transparent.
        val color = if (isAgiSelect) ContextCompat.getColor(activity, R.color.black) else Color.TRANSPARENT
        window.statusBarColor = color
        window.setBackgroundDrawable(if (isAgiSelect) ContextCompat.getDrawable(activity, R.color.black) else SDKParams.colors?.navBarColor)
    }

    /**
     * Dark status bar icons when light is true, light icons otherwise.
     */
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        // Only the light-status-bar bit changes; OR sets it and AND with its inverse clears it,
        // keeping every other system UI flag.
        decor.systemUiVisibility = if (light)
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * With on set the status bar is translucent over the content; otherwise the content starts below it.
     */
    fun setWindowFlag(activity: Activity, on: Boolean) {
        val window = activity.window
        if (on)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
