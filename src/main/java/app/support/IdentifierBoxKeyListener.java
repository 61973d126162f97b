package app.support;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.fenbebex.androidpinnumber.PinNumberCallback;

/**
 * Backspace in an empty box of a row of one-character boxes clears the previous box and moves
 * there (the previous box's IdentifierBoxTextWatcher tells the callback).
 */
public class IdentifierBoxKeyListener implements View.OnKeyListener {

    private final EditText previous;

    public IdentifierBoxKeyListener(EditText previous) {
        this.previous = previous;
    }

    /**
     * The callback hears of the deletion through the previous box's watcher.
     */
    public IdentifierBoxKeyListener(EditText previous, PinNumberCallback callback) {
        this(previous);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && ((EditText) view).getText().length() == 0) {
            previous.setText("");
            previous.requestFocus();
            return true;
        }
        return false;
    }
}
