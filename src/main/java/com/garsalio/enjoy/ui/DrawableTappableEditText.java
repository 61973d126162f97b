/*
 * Lets a caller react to taps on the compound drawables of an edit text. On each finger lift,
 * onTouchEvent tests the drawable areas in this order: right, left, top, bottom. It calls the
 * listener with the first side hit and consumes the event. Any other touch, or any touch while no
 * listener is set, goes to the normal edit-text handling.
 */
package com.garsalio.enjoy.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text whose compound drawables can be tapped. A tap that lands on a drawable is reported to
 * the DrawableClickListener with the drawable's side, and is not handed on to the text field.
 */
public class DrawableTappableEditText extends AppCompatEditText {

  public interface DrawableClickListener {

    enum DrawablePosition { LEFT, TOP, RIGHT, BOTTOM }

    void onClick(DrawablePosition target);
  }

  private DrawableClickListener drawableClickListener;

  public DrawableTappableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDrawableClickListener(DrawableClickListener listener) {
    this.drawableClickListener = listener;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the lift position counts, so a press that starts on the text and ends on an icon still
    // fires the icon.
    if (drawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
      // Drawables are ordered left, top, right, bottom.
      Drawable[] drawables = getCompoundDrawables();
      int x = (int) event.getX();
      int y = (int) event.getY();
      // The areas run inward from the edge by padding plus drawable size. For example, with width
      // 400, right padding 16 and a 48-wide icon, x from 336 up hits the right icon. In a narrow
      // view where the areas overlap, right is tested first and wins.
      if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
        drawableClickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
        return true;
      }
      if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
        drawableClickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
        return true;
      }
      if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
        drawableClickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
        return true;
      }
      if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
        drawableClickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
        return true;
      }
    }
    return super.onTouchEvent(event);
  }
}
