package com.garsalio.enjoy.validator;

/**
 * A text of at least min and at most max characters.
 */
public class LengthValidator {

    private final int min;
    private final int max;

    public LengthValidator(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean isValid(String text) {
        return text != null && text.length() >= min && text.length() <= max;
    }
}
