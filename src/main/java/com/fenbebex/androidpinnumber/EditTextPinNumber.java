/*
 * An EditText whose input connection turns a soft keyboard's single-character backspace into a DEL
 * key press and release, so key handling sees the deletion as a key event. It also keeps its own
 * list of text watchers, updated alongside the base class on every add and remove.
 */
package com.fenbebex.androidpinnumber;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.ArrayList;

public class EditTextPinNumber extends EditText
{

    public EditTextPinNumber(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }

    /**
     * Created on the first addTextChangedListener call; until then it stays null, and
     * removeTextChangedListener returns early without calling the base class.
     */
    private ArrayList<TextWatcher> textWatchers = null;

    @Override
    public void addTextChangedListener(TextWatcher watcher)
    {
        if(textWatchers == null)
        {
            textWatchers = new ArrayList<TextWatcher>();
        }

        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // Every connection the keyboard gets is wrapped, so the backspace handling below applies
        // to all input.
        return new PinInputConnection(super.onCreateInputConnection(outAttrs),true);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher)
    {
        if(textWatchers == null)
            return;
        // indexOf finds the first match only, so a watcher added twice is removed from this list
        // once per call.
        int i = textWatchers.indexOf(watcher);
        if(i >= 0)
            textWatchers.remove(i);
        super.removeTextChangedListener(watcher);
    }

    private class PinInputConnection extends InputConnectionWrapper
    {
        public PinInputConnection(InputConnection target, boolean mutable)
        {
            super(target, mutable);
        }

        /**
         * Forwards the event unchanged to the wrapped connection's sendKeyEvent.
         */
        public boolean sendKey(KeyEvent event)
        {
            if(event.getAction() == KeyEvent.ACTION_DOWN)
            {
                event.getKeyCode();
            }
            return super.sendKeyEvent(event);
        }

        // A single backspace is delivered as a DEL key press and release
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength)
        {
            // Only an exact (1, 0) request is converted; for example, (2, 0) or (1, 1) goes to the
            // wrapped connection as a text deletion. Because of &&, the release is not sent if the
            // press returns false.
            if(beforeLength == 1 && afterLength == 0)
            {
                return sendKey(new KeyEvent(KeyEvent.ACTION_DOWN,
                                            KeyEvent.KEYCODE_DEL)) &&
                       sendKey(new KeyEvent(KeyEvent.ACTION_UP,
                               KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength,afterLength);
        }
    }

}
