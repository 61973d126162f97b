/*
 * Keeps string values encrypted in the private "SecurePreferences" SharedPreferences file and
 * reads them back decrypted, with CryptoHelper doing the cryptography.
 * SecureStorageProvider.contextReference supplies the Context and is read anew on every access, so
 * it must hold a live Context before any call. storeSecureValue creates keys if needed, encrypts
 * and then writes. getSecureValue reads and then decrypts, returning the caller's default when it
 * cannot.
 */
package com.garsalio.enjoy.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsalio.enjoy.R;

public abstract class SecureStorageHelper {

    //if the value is empty or cannot be decrypted, fallback to using the default value
    public static String getSecureValue(String preferenceName, String defaultValue) {
        String encryptedValue = readPreference(preferenceName);
        try {
            // TextUtils.isEmpty treats the null that readPreference returns for an absent key the
            // same as an empty string, so decrypt is never called for either.
            if (!TextUtils.isEmpty(encryptedValue))
                return CryptoHelper.decrypt(encryptedValue);

        } catch (SecureStorageException scException) {
        }

        return defaultValue;
    }

    private static String readPreference(String preferenceName) {
        Context mContext = SecureStorageProvider.contextReference.get();
        SharedPreferences pref = mContext.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE);
        return pref.getString(preferenceName, null);
    }

    private static void removePreference(String preferenceName) {
        Context mContext = SecureStorageProvider.contextReference.get();
        SharedPreferences pref = mContext.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE);
        // commit() writes to disk before returning; its boolean result is ignored.
        pref.edit().remove(preferenceName).commit();;
    }

    public static void removeValue(String preferenceName) {
        removePreference(preferenceName);
    }

    public static void storeSecureValue(String preferenceName, String value) throws SecureStorageException
    {
        // Keys are created lazily on the first store, so a read before any store finds no
        // preference and returns its default.
        if(!CryptoHelper.hasKeys())
            CryptoHelper.createKeys();

        final String encryptedValue = CryptoHelper.encrypt(value);

        // A null or empty result from encrypt becomes a CRYPTO_EXCEPTION with a localized message,
        // and nothing is written.
        if(TextUtils.isEmpty(encryptedValue)){
            Context mContext = SecureStorageProvider.contextReference.get();
            throw new SecureStorageException(mContext.getString(R.string.message_problem_encryption), null, SecureStorageException.ExceptionType.CRYPTO_EXCEPTION);
        }

        writePreference(preferenceName,encryptedValue);

    }

    private static void writePreference(String preferenceName, String value) {
        Context mContext = SecureStorageProvider.contextReference.get();
        SharedPreferences pref = mContext.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE);
        pref.edit().putString(preferenceName, value).commit();
    }

}
