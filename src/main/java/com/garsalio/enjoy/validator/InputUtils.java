package com.garsalio.enjoy.validator;

import android.widget.EditText;

/**
 * Checks the text of an input field (surrounding spaces left out) and shows an error on it.
 */
public final class InputUtils {

    private InputUtils() {
    }

    public static boolean validate(EditText input, EmailValidator validator) {
        return validator.isValid(text(input));
    }

    public static boolean validate(EditText input, LengthValidator validator) {
        return validator.isValid(text(input));
    }

    /**
     * Shows the message as the field's error; null takes the error away.
     */
    public static void setError(EditText input, String message) {
        input.setError(message);
    }

    /**
     * Shows the field's error: the message, or without one the error mark alone.
     */
    public static void showInputError(EditText input, String message) {
        input.setError(message == null ? "" : message);
    }

    /**
     * Marks the field as wrong: the message, or without one the error mark alone.
     */
    public static void showError(EditText input, String message) {
        showInputError(input, message);
    }

    private static String text(EditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }
}
