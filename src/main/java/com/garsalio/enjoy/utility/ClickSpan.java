/*
 * Turns the first occurrence of a substring in a CheckBox or AppCompatTextView label into a
 * tappable, bold, colored span. The static helpers build a ClickSpan, attach it over the matched
 * range and switch the view to LinkMovementMethod so that touches reach the span. A tap then goes
 * to the supplied OnClickListener.
 */
package com.garsalio.enjoy.utility;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

public class ClickSpan extends ClickableSpan {

  private final Context context;
  private OnClickListener listener;
  private final int linkColor;
  /**
   * Controls underlining in updateDrawState; the link methods without the WithUnderline suffix
   * pass true.
   */
  private boolean underlined = false;

  public ClickSpan(Context context, boolean underlined, int linkColor, OnClickListener listener) {
    this.underlined = underlined;
    this.listener = listener;
    this.context = context;
    this.linkColor = linkColor;
  }

  public static void linkCheckBox(
      CheckBox checkBox, String link, int linkColor, OnClickListener listener) {
    linkCheckBoxWithUnderline(checkBox, link, true, linkColor, listener);
  }

  public static void linkCheckBoxWithUnderline(
      CheckBox checkBox,
      String link,
      boolean underlined,
      int linkColor,
      OnClickListener listener) {
    CharSequence checkBoxString = checkBox.getText();
    String checkBoxText = checkBoxString.toString();

    ClickSpan clickableSpan =
        new ClickSpan(checkBox.getContext(), underlined, linkColor, listener);

    // indexOf finds only the first match, so a repeated phrase gets one span; an empty link
    // matches at 0 and gives a zero-length span.
    int start = checkBoxText.indexOf(link);
    int end = start + link.length();
    // When the link text is absent, the view is left unchanged and the listener is never attached.
    if (start != -1) {
      // Text already held as a Spannable is marked in place; otherwise a SpannableString copy is
      // built and set back on the view.
      if (checkBoxString instanceof Spannable) {
        ((Spannable) checkBoxString)
            .setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        SpannableString checkBoxSpannableString = SpannableString.valueOf(checkBoxString);
        checkBoxSpannableString.setSpan(
            clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkBox.setText(checkBoxSpannableString);
      }

      // Without LinkMovementMethod the span is drawn but taps are ignored; the check avoids
      // replacing a movement method of the same kind.
      if (!(checkBox.getMovementMethod() instanceof LinkMovementMethod)) {
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }

  public static void linkTextView(
      AppCompatTextView textView, String link, int linkColor, OnClickListener listener) {
    linkTextViewWithUnderline(textView, link, true, linkColor, listener);
  }

  /**
   * Follows linkCheckBoxWithUnderline step for step, for text views.
   */
  public static void linkTextViewWithUnderline(
      AppCompatTextView textView,
      String link,
      boolean underlined,
      int linkColor,
      OnClickListener listener) {
    CharSequence textViewString = textView.getText();
    String textViewText = textViewString.toString();

    ClickSpan clickableSpan =
        new ClickSpan(textView.getContext(), underlined, linkColor, listener);

    int start = textViewText.indexOf(link);
    int end = start + link.length();
    if (start != -1) {
      if (textViewString instanceof Spannable) {
        ((Spannable) textViewString)
            .setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        SpannableString textViewSpannableString = SpannableString.valueOf(textViewString);
        textViewSpannableString.setSpan(
            clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(textViewSpannableString);
      }

      if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }

  @Override
  public void onClick(View view) {

    // A null listener makes the tap do nothing.
    if (null != listener) listener.onSpanClick();
  }

  @Override
  public void updateDrawState(TextPaint tp) {
    // The superclass applies the default link color and underline first; the three calls after it
    // override those values, so their order matters.
    super.updateDrawState(tp);
    tp.setUnderlineText(underlined);
    tp.setFakeBoldText(true);
    tp.setColor(linkColor);
  }

  public interface OnClickListener {

    void onSpanClick();
  }
}
