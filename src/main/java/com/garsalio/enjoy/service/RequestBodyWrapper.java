/*
 * Wraps a GenericRequestBody under the JSON name "arg0" and derives a cache key from it.
 * getCacheKey serializes the payload with a Gson that skips GenericRequestBody.requestID, appends
 * the salt, and returns the Base64 of its SHA-256 digest. Two requests that differ only in their
 * generated requestID therefore share a key. isNewType is transient, which default Gson
 * serialization excludes.
 */
package com.garsalio.enjoy.service;

import android.util.Base64;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.support.ErrorLogger;

import java.security.MessageDigest;
import java.util.Date;

@Instrumented
public class RequestBodyWrapper<T extends GenericRequestBody> {

    @SerializedName("arg0")
    private T payload;

    private transient boolean isNewType;

    public String getCacheKey(String salt) {

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'k:m:ssZ")
                .setExclusionStrategies(new HashExclusionStrategy())
                .create();
        String data = (gson ==null? gson.toJson(payload) : GsonInstrumentation.toJson(gson, payload)) + salt;

        try {
            // getBytes uses the platform default charset; the 32-byte digest encodes to 44 Base64
            // characters, and Base64.DEFAULT appends a newline.
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes(
            )), Base64.DEFAULT);
        }

        catch (Exception ex) {
            // On failure the key becomes the salt plus the current epoch milliseconds, which
            // differs on each call.
            ErrorLogger.logException(ex);

            // return current timestamp, so it will not using cache
            return salt + (new Date().getTime());
        }
    }

    public class HashExclusionStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // Only the requestID declared on GenericRequestBody itself is skipped; a subclass
            // field with the same name is still hashed.
            return
                    field.getDeclaringClass() == GenericRequestBody.class && field.getName().equals("requestID") ;

        }

    }

    public T getPayload() {
        return payload;
    }

    public boolean isNewType() {
        return isNewType;
    }

    public void setPayload(T payload) {
        setPayload(payload, false);
    }

    public void setPayload(T payload, boolean isNewType) {
        this.payload = payload;
        this.isNewType = isNewType;
    }
}
