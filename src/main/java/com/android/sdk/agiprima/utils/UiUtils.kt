package com.android.sdk.agiprima.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.sdk.SDKParams
import com.google.android.material.textfield.TextInputEditText

/**
 * Without colors set, the non-black branch yields null and the window gets no background drawable.
 */
fun BaseActivity.setStatusAndNavBar(isBlack: Boolean) {
    // statusBarColor only takes effect with this flag set.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT

    val colorNav = if(isBlack)
        ContextCompat.getDrawable(this, R.color.black)
    else
        SDKParams.colors?.navBarColor;

    window.setBackgroundDrawable(colorNav)
}

fun TextInputEditText.hideKeyboard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Returns the ANDROID_ID setting. On Android 8 and later it differs per signing key and user.
 */
@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String? {
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

fun String.htmlToSpanned(): Spanned {
    // Compact mode separates block elements with one newline. This overload needs API 24.
    return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}
