/*
 * Process-wide holder for one Volley request queue and one image loader. The first getInstance
 * call builds the instance from the context it is given, and later calls ignore their argument and
 * return that same object. The queue is built lazily on a stack that uses TLSSocketFactory, with a
 * default stack as the fallback when that factory cannot be created, and the image loader shares
 * the queue with a small in-memory bitmap cache.
 */
package com.garsalio.enjoy.service;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import app.support.BaseLogger;
import app.support.ErrorLogger;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class VolleySingleton {

    /**
     * This is static because getRequestQueue reads it; only its application context is used to
     * build the queue.
     */
    private static Context mCtx;
    private static VolleySingleton mInstance;

    private ImageLoader mImageLoader;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context c) {
        VolleySingleton.mCtx = c;
        this.mRequestQueue = getRequestQueue();
        this.mImageLoader = new ImageLoader(this.mRequestQueue, new ImageLoader.ImageCache() {
            // Holds at most 20 bitmaps, because LruCache's default sizeOf counts each entry as 1
            // whatever its byte size.
            private final LruCache cache = new LruCache(20);

            public Bitmap getBitmap(String url) {
                return (Bitmap) this.cache.get(url);
            }

            public void putBitmap(String url, Bitmap bitmap) {
                this.cache.put(url, bitmap);
            }
        });
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        VolleySingleton volleySingleton;
        // The static synchronized method and this block lock the same class monitor, so concurrent
        // first callers still create only one instance.
        synchronized (VolleySingleton.class) {
            if (mInstance == null) {
                mInstance = new VolleySingleton(context);
            }
            volleySingleton = mInstance;
        }
        return volleySingleton;
    }

    public <T> void addToRequestQueue(Request request) {
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        return this.mImageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (this.mRequestQueue == null) {
            HurlStack stack;
            try {
                stack = new HurlStack(null, new TLSSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
                BaseLogger.logEnjoy("Could not create new stack for TLS v1.2");
                stack = new HurlStack();
            } catch (NoSuchAlgorithmException e) {
                ErrorLogger.logException(e);
                BaseLogger.logEnjoy("Could not create new stack for TLS v1.2");
                stack = new HurlStack();
            }
            this.mRequestQueue = Volley.newRequestQueue(mCtx.getApplicationContext(), stack);
        }
        return this.mRequestQueue;
    }
}
