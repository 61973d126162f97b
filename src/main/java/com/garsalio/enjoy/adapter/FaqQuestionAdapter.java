/*
 * Feeds a BaseAdapter with FAQ entries, one row per entry showing an HTML question, its bullet and
 * an HTML answer. Callers supply the list through setQuestions. getCount treats a null list as
 * empty, and getView reuses rows through a ViewHolder kept in each row's tag. isEnabled returns
 * false for every position, so rows display content but are not enabled as list items.
 */
package com.garsalio.enjoy.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.system.model.FaqQuestion;

import java.util.List;

public class FaqQuestionAdapter
  extends BaseAdapter
{
  /**
   * The adapter keeps the caller's list itself, and getCount and getView read it on every call.
   */
  private List<FaqQuestion> questions;
  
  public void setQuestions(List<FaqQuestion> questions)
  {
    this.questions = questions;
  }
  
  public int getCount()
  {
    List questions = this.questions;
    if (questions != null) {
      return questions.size();
    }
    return 0;
  }
  
  public Object getItem(int position)
  {
    return null;
  }
  
  public long getItemId(int position)
  {
    return 0L;
  }
  
  public View getView(int position, View view, ViewGroup viewGroup)
  {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    ViewHolder viewHolder;
    if (view == null)
    {
      // With a null root, the layout's own root layout attributes are not applied to the inflated
      // row.
      view = inflater.inflate(R.layout.list_item_faq_question, null);
      viewHolder = new ViewHolder(view);
      // The holder is stored in the tag, so a recycled row skips the view lookups and takes the
      // else branch.
      view.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolder)view.getTag();
    }
    FaqQuestion faqQuestion = this.questions.get(position);
    // A null entry or an empty question hides the question and bullet with INVISIBLE, which keeps
    // their space in the row. The answer line is still set, to an empty string for a null entry.
    if ((faqQuestion != null) && (!faqQuestion.getQuestion().equals("")))
    {
      viewHolder.questionBullet.setVisibility(View.VISIBLE);
      viewHolder.question.setVisibility(View.VISIBLE);
      viewHolder.question.setText(Html.fromHtml(faqQuestion.getQuestion(), Html.FROM_HTML_MODE_LEGACY));
    }
    else
    {
      viewHolder.questionBullet.setVisibility(View.INVISIBLE);
      viewHolder.question.setVisibility(View.INVISIBLE);
    }
    viewHolder.answer.setText(faqQuestion != null ? Html.fromHtml(faqQuestion.getAnswer(), Html.FROM_HTML_MODE_LEGACY) : (CharSequence) "");
    // LinkMovementMethod lets links inside the answer HTML respond to taps.
    viewHolder.answer.setMovementMethod(LinkMovementMethod.getInstance());
    return view;
  }
  
  public boolean isEnabled(int position)
  {
    return false;
  }
  
  class ViewHolder
  {
    @BindView(R.id.list_item_faq_question_answer)
    TextView answer;
    @BindView(R.id.list_item_faq_question_question)
    TextView question;
    @BindView(R.id.list_item_faq_question_question_bullet)
    ImageView questionBullet;
    
    public ViewHolder(View view)
    {
      ButterKnife.bind(this, view);
    }
  }
}
