package com.garsalio.enjoy.security;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Started with the app (declared in the manifest), before any activity: hands the application
 * context to SecureStorageHelper and CryptoHelper. It serves no data.
 */
public class SecureStorageProvider extends ContentProvider {

    public static WeakReference<Context> contextReference = new WeakReference<>(null);

    @Override
    public boolean onCreate() {
        contextReference = new WeakReference<>(getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
