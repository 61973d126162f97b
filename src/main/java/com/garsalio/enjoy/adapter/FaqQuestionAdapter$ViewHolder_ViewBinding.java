/*
 * Wires the three views of an FAQ list row into a FaqQuestionAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in the source view and stores it on the holder.
 * unbind nulls those fields and the stored target, so a second unbind call throws.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class FaqQuestionAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private FaqQuestionAdapter.ViewHolder target;
  
  @UiThread
  public FaqQuestionAdapter$ViewHolder_ViewBinding(FaqQuestionAdapter.ViewHolder target, View source)
  {
    this.target = target;
    target.question = ViewFinder.findRequiredView(source, R.id.list_item_faq_question_question, "field 'question'", TextView.class);
    target.questionBullet = ViewFinder.findRequiredView(source, R.id.list_item_faq_question_question_bullet, "field 'questionBullet'", ImageView.class);
    target.answer = ViewFinder.findRequiredView(source, R.id.list_item_faq_question_answer, "field 'answer'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    FaqQuestionAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes unbind one-shot, because the null check above throws on any
    // later call.
    this.target = null;
    target.question = null;
    target.questionBullet = null;
    target.answer = null;
  }
}
