package com.garsalio.enjoy.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.cms.DataBox;
import com.garsalio.enjoy.utility.ClickSpan;

import java.util.List;

/**
 * RecyclerView adapter for fee info boxes. A body that contains the custom form link gets a
 * tappable span, which reports its box through ViewHolderClicks.
 */
public class FeeInfoListAdapter
  extends RecyclerView.Adapter
{
  private final FeeInfoListAdapter.ViewHolderClicks clicks;
  private Context context;
  private final String linkCloseTag = "</a>";
  private final String linkOpenTag = "<a href=\"enjoyCustomLink/form\">";
  /**
   * Held as given. getItemCount needs it to be non-null.
   */
  private List<DataBox> items;
  
  public FeeInfoListAdapter(List<DataBox> items, Context context, FeeInfoListAdapter.ViewHolderClicks clicks)
  {
    this.items = items;
    this.clicks = clicks;
    this.context = context;
  }
  
  public void bindItem(FeeInfoListAdapter.FeeInfoViewHolder holder, int position)
  {
    DataBox dataBox = this.items.get(position);
    holder.title.setText(dataBox.getTitle());
    // Plain text of the body, used only when the body has no form link.
    String plainBody = Html.fromHtml(dataBox.getBody(), Html.FROM_HTML_MODE_LEGACY).toString().trim();
    if (dataBox.getBody().contains("<a href=\"enjoyCustomLink/form\">"))
    {
      // Example: for the body "Fill the <a href="enjoyCustomLink/form">form</a>", start is 9 and end
      // is 44. The link length is 44 - (9 + 31) = 4, so linkText is "form", taken from 40 to 44 of
      // the body, just after the opening tag.
      int start = dataBox.getBody().indexOf("<a href=\"enjoyCustomLink/form\">");
      int end = dataBox.getBody().indexOf("</a>", start);
      // The offsets are read against the body itself, so trim() does not shift them. Only the first link's
      // text is extracted, though every closing tag is stripped.
      String text = dataBox.getBody().replace("<a href=\"enjoyCustomLink/form\">", "").trim().replace("</a>", "");
      // 31 is the length of the opening link tag
      String linkText = dataBox.getBody().substring(start + 31, end);
      holder.description.setText(Html.fromHtml(text.trim(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
      // Passes the link text, the red color and a callback that hands this DataBox to onBoxClick.
      ClickSpan.linkTextViewWithUnderline(holder.description, linkText, true, this.context.getColor(R.color.red), () -> this.clicks.onBoxClick(dataBox));
      return;
    }
    holder.description.setText(plainBody);
  }
  
  public FeeInfoListAdapter.FeeInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new FeeInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_info_list_item, parent, false));
  }
  
  public int getItemCount()
  {
    return this.items.size();
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindItem((FeeInfoViewHolder)holder, position);
  }
  
  public class FeeInfoViewHolder
    extends RecyclerView.ViewHolder
  {
    public AppCompatTextView description;
    public LinearLayout container;
    public TextView title;
    
    public FeeInfoViewHolder(View itemView)
    {
      super(itemView);
      this.title = ((TextView)itemView.findViewById(R.id.fee_info_item_title));
      this.description = ((AppCompatTextView)itemView.findViewById(R.id.fee_info_item_description));
      this.container = ((LinearLayout)itemView.findViewById(R.id.fee_info_item));
    }
  }
  
  /**
   * Receives the box whose form link was tapped.
   */
  public static abstract interface ViewHolderClicks
  {
    public abstract void onBoxClick(DataBox dataBox);
  }
}
