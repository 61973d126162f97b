/*
 * Checked exception for secure-storage failures, carrying a message, an optional cause and an
 * ExceptionType category that callers can branch on.
 */
package com.garsalio.enjoy.security;

public class SecureStorageException extends Exception {

    public enum ExceptionType {
        KEYSTORE_EXCEPTION,
        CRYPTO_EXCEPTION,
        KEYSTORE_NOT_SUPPORTED_EXCEPTION,
        INTERNAL_LIBRARY_EXCEPTION
    }
    public final ExceptionType type;

    public SecureStorageException (String message, Throwable cause, ExceptionType type) {
        super(message, cause);
        this.type = type;
    }
}
