/*
 * Keeps the storage key in a private preferences file and wraps CryptoUtils with it. Callers check
 * hasKeys, call createKeys when it returns false, then encrypt or decrypt; each of those rereads
 * the stored key. Every call needs SecureStorageProvider.contextReference to hold a context.
 */
package com.garsalio.enjoy.security;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.CryptoUtils;

/**
 * The key of the secure storage and its cipher: values are encrypted with an AES key made once
 * and kept in the app's private preferences.
 */
final class CryptoHelper {

    private static final String PREFERENCES = "SecureStorageKeys";
    private static final String KEY = "secure_storage_key";

    private CryptoHelper() {
    }

    private static SharedPreferences preferences() {
        Context context = SecureStorageProvider.contextReference.get();
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    static boolean hasKeys() {
        return preferences().contains(KEY);
    }

    static void createKeys() throws SecureStorageException {
        String key = CryptoUtils.randomBase64(32);
        // commit writes synchronously and reports failure, which becomes an exception here. An
        // existing key is overwritten.
        if (!preferences().edit().putString(KEY, key).commit()) {
            throw new SecureStorageException("Key not stored", null, SecureStorageException.ExceptionType.KEYSTORE_EXCEPTION);
        }
    }

    static String encrypt(String value) throws SecureStorageException {
        String key = preferences().getString(KEY, null);
        if (key == null) {
            throw new SecureStorageException("No key", null, SecureStorageException.ExceptionType.KEYSTORE_EXCEPTION);
        }
        return CryptoUtils.encrypt(key, value);
    }

    static String decrypt(String value) throws SecureStorageException {
        String key = preferences().getString(KEY, null);
        // A missing key and a value CryptoUtils cannot read both end here as a crypto error. By
        // contrast, encrypt reports a missing key as a key error.
        String clearText = key == null ? null : CryptoUtils.decrypt(key, value);
        if (clearText == null) {
            throw new SecureStorageException("Value not readable", null, SecureStorageException.ExceptionType.CRYPTO_EXCEPTION);
        }
        return clearText;
    }
}
