package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

/**
 * Fills the holder's three view fields from the row layout and clears them again in unbind.
 */
public class FaqQuestionAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private FaqQuestionAdapter.ViewHolder target;
  
  @UiThread
  public FaqQuestionAdapter$ViewHolder_ViewBinding(FaqQuestionAdapter.ViewHolder paramViewHolder, View paramView)
  {
    this.target = paramViewHolder;
    // All three are looked up with findRequiredView, by id and by expected class.
    paramViewHolder.question = ViewFinder.findRequiredView(paramView, R.id.list_item_faq_question_question, "field 'question'", TextView.class);
    paramViewHolder.questionBullet = ViewFinder.findRequiredView(paramView, R.id.list_item_faq_question_question_bullet, "field 'questionBullet'", ImageView.class);
    paramViewHolder.answer = ViewFinder.findRequiredView(paramView, R.id.list_item_faq_question_answer, "field 'answer'", TextView.class);
  }
  
  /**
   * Unbinding works only once. The target is nulled first, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind()
  {
    FaqQuestionAdapter.ViewHolder localViewHolder = this.target;
    if (localViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localViewHolder.question = null;
    localViewHolder.questionBullet = null;
    localViewHolder.answer = null;
  }
}
