/*
 * Holds a root ConstraintLayout and a WebView taken from the constructor; getRoot returns the root
 * layout, and the web view is reached through the webView field.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final WebView webView;

    public WebViewBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout containerLayout,
        WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
