package com.garsalio.enjoy.security;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The context SecureStorageHelper and CryptoHelper work with, handed over when the session
 * manager sets up the platform.
 */
public final class SecureStorageProvider {

    public static WeakReference<Context> contextReference = new WeakReference<>(null);

    private SecureStorageProvider() {
    }
}
