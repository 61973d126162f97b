/*
 * Reformats the field's text after each edit. beforeTextChanged records the text and cursor.
 * afterTextChanged strips non-digits, keeps at most eight, inserts slashes, writes the result back
 * and shifts the cursor by the change in length. The updating flag keeps the nested watcher calls
 * from the write-back from reformatting again, and the delegate is told after each edit.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Formats the entered digits as a date while typing.
 */
public class DateEditText extends AppCompatEditText implements TextWatcher {
  /**
   * Text before the current edit; its length against the new text's length gives the cursor shift.
   */
  private String previousText = "";
  private int selectionStart;
  private boolean updating;
  private DateEditTextDelegate delegate;

  public DateEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    addTextChangedListener(this);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * A slash follows the second and fourth characters only when more follow, e.g. "1234567" gives
   * "12/34/567" while "12" stays "12".
   */
  private String formatDate(String value) {
    StringBuilder formatted = new StringBuilder();
    int valueLength = value.length();

    for (int i = 0; i < valueLength; i++) {
      // can only contain numbers
      char c = value.charAt(i);
      formatted.append(c);
      //check the length of the string
      if ((i == 1 || i == 3) && i + 1 < valueLength) {
        //put a /
        formatted.append('/');
      }
    }

    return formatted.toString();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Skips the events caused by the write-back so the pre-edit text and cursor survive.
    if (updating) {
      return;
    }
    selectionStart = getSelectionStart();
    previousText = s.toString();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Ignore
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (updating) {
      return;
    }
    // Set before setText so the nested watcher calls return early instead of recursing.
    updating = true;

    String updatedText = s.toString();
    updatedText = updatedText.replaceAll("[^\\d]", "");

    int updatedTextLength = updatedText.length();
    if (updatedTextLength > 8) {
      updatedText = updatedText.substring(0, 8);
    }

    updatedText = formatDate(updatedText);

    // Example: from "12/3" with the cursor at 4, typing "4" gives "12/34" (5 characters), so the
    // cursor is 4 + (5 - 4) = 5.
    int cursor = selectionStart + (updatedText.length() - previousText.length());

    setText(updatedText);

    // A cursor landing just after a slash moves one step past it, and the next step clamps it to
    // the text length.
    if (cursor > 0 && updatedText.length() >= cursor
        && updatedText.charAt(cursor - 1) == '/') {
      cursor = cursor + 1;
    }

    // A cursor of zero or less, or empty text, leaves the selection as setText left it.
    if (cursor > 0 && !updatedText.isEmpty()) {
      setSelection(Math.min(cursor, updatedText.length()));
    }

    updating = false;

    // Notify the delegate if any
    if (delegate != null) {
      // Runs after updating is cleared, so any edit the delegate makes is formatted again.
      delegate.onDateChanged();
    }
  }

  public void setDelegate(DateEditTextDelegate delegate) {
    this.delegate = delegate;
  }

  public interface DateEditTextDelegate {
    void onDateChanged();
  }
}
