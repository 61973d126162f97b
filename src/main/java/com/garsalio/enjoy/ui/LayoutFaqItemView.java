/*
 * A FAQ row that inflates its own layout and exposes setters for its text and two icons. initView
 * attaches the layout to this view and caches the three children, and each setter forwards to its
 * child, doing nothing if that child was not found.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.garsalio.enjoy.R;

public class LayoutFaqItemView extends LinearLayout
{
  private AppCompatTextView textView;

  private ImageView leftIcon;
  private ImageView rightIcon;

  public LayoutFaqItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context)
  {
    // Passing true attaches the inflated content to this LinearLayout.
    LayoutInflater.from(context).inflate(R.layout.layout_faq_item, this, true);

    leftIcon = findViewById(R.id.left_icon);
    rightIcon = findViewById(R.id.right_icon);
    textView = findViewById(R.id.text);
  }

  /**
   * Takes a drawable resource id for setImageResource.
   */
  public void setLeftIcon(int id)
  {
    if (leftIcon != null)
      leftIcon.setImageResource(id);
  }

  public void setRightIcon(int id)
  {
    if (rightIcon != null)
      rightIcon.setImageResource(id);
  }

  public void setText(String text)
  {
    if (textView != null)
      textView.setText(text);
  }
}
