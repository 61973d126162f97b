/*
 * Callback interface that reports an error with a numeric code and a message, or plain success.
 */
package it.jaldenor.faro.listeners;

public interface FaroEndListener {

    public abstract void onError(int errorCode, String errorMessage);
    public abstract void onSuccess();
    }
