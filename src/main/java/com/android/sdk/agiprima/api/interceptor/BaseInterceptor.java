/*
 * Abstract ContextWrapper base whose constructor wraps a null context, so subclasses start with no
 * base context; FLAG_NONE is the zero flag value.
 */
package com.android.sdk.agiprima.api.interceptor;

import android.content.ContextWrapper;

public abstract class BaseInterceptor extends ContextWrapper {
    public static final int FLAG_NONE = 0;

    protected BaseInterceptor() {
        super(null);
    }
}
