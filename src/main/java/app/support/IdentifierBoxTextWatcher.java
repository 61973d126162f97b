package app.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenbebex.androidpinnumber.PinNumberCallback;

/**
 * Watches one box of a row of one-character boxes (PIN, car identifier): a character typed moves
 * on to the next box, a character taken out moves back to the previous one; the callback, when
 * given, is told of both.
 */
public class IdentifierBoxTextWatcher implements TextWatcher {

    private final EditText current;
    private final EditText next;
    private final EditText previous;
    private final PinNumberCallback callback;
    private int lengthBefore;

    public IdentifierBoxTextWatcher(EditText current, EditText next, EditText previous) {
        this(current, next, previous, null);
    }

    public IdentifierBoxTextWatcher(EditText current, EditText next, EditText previous, PinNumberCallback callback) {
        this.current = current;
        this.next = next;
        this.previous = previous;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lengthBefore = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && lengthBefore == 0) {
            if (callback != null) {
                callback.onPinEntered();
            }
            if (next != current) {
                next.requestFocus();
            }
        } else if (s.length() == 0 && lengthBefore > 0) {
            if (callback != null) {
                callback.onPinDeleted();
            }
            if (previous != current) {
                previous.requestFocus();
            }
        }
    }
}
