/*
 * Accepts a text only when it is non-null and all of it matches the platform's e-mail address
 * pattern.
 */
package com.garsalio.enjoy.validator;

import android.util.Patterns;

/**
 * An e-mail address: something@domain.
 */
public class EmailValidator {

    public boolean isValid(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
