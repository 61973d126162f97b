/*
 * Drives a RecyclerView of map banners in three layouts chosen by each banner's type. Type 1 gets
 * the shopping cart layout, type 2 the flexible tariff layout, and any other type or a null entry
 * the general banner layout. getItemViewType maps a banner to a view type, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then hands the position to that holder's bind
 * method, which reads mBanners through the outer instance. Taps on banners and close buttons go to
 * the ViewHolderClicks callback given at construction, and each handler skips the call when that
 * callback is null.
 */
package com.garsalio.enjoy.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.user.model.LayerBannerMap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LayerMappaAdapter
  extends RecyclerView.Adapter
{
  /**
   * Receives banner and close taps, and every listener checks it for null before calling it.
   */
  private final ViewHolderClicks clicks;
  /**
   * Package-visible list read by all three holders' bind methods. The constructor stores the
   * caller's list itself, while setBanners copies into it.
   */
  List<LayerBannerMap> mBanners;
  
  public LayerMappaAdapter(List<LayerBannerMap> banners, ViewHolderClicks clicks)
  {
    this.mBanners = banners;
    this.clicks = clicks;
  }
  
  public void setBanners(List<LayerBannerMap> banners)
  {
    // Creating the list on demand lets setBanners work after a null constructor argument. Clearing
    // and refilling in place keeps the same list object. If banners is that same object, clear()
    // empties it before addAll, and the list ends up empty.
    if (this.mBanners == null) {
      this.mBanners = new ArrayList();
    }
    this.mBanners.clear();
    if (banners != null) {
      this.mBanners.addAll(banners);
    }
    // The whole list is refreshed, since no per-item change is computed.
    notifyDataSetChanged();
  }
  
  public int getItemCount()
  {
    List banners = this.mBanners;
    if (banners != null) {
      return banners.size();
    }
    return 0;
  }
  
  public int getItemViewType(int position)
  {
    LayerBannerMap banner = this.mBanners.get(position);
    if (banner != null)
    {
      // Example: a banner with type 2 returns view type 2 and gets the flexible layout. Type 5 or
      // a null entry falls back to the super value, 0 by default, and gets the general banner.
      int type = banner.getType();
      if (type == 1) {
        return 1;
      }
      if (type == 2) {
        return 2;
      }
    }
    return super.getItemViewType(position);
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // Any exception thrown while binding is printed and swallowed, so a failing banner leaves its
    // row unfilled instead of propagating.
    try
    {
      if ((holder instanceof BannerlViewHolder))
      {
        ((BannerlViewHolder)holder).bind(position);
        return;
      }
      if ((holder instanceof CarrelloBannerViewHolder))
      {
        ((CarrelloBannerViewHolder)holder).bind(position);
        return;
      }
      if ((holder instanceof FlexibleBannerViewHolder)) {
        ((FlexibleBannerViewHolder)holder).bind(position);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // These view type values match getItemViewType: 1 is cart, 2 is flexible, and anything else is
    // the general banner layout.
    if (viewType == 1) {
      return new CarrelloBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_layer_carrello_mappa, parent, false));
    }
    if (viewType == 2) {
      return new FlexibleBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_layer_flexible_mappa, parent, false));
    }
    return new BannerlViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_layer_mappa, parent, false));
  }
  
  public class BannerlViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.activity_map_layer_mappa_banner_container)
    View mBanner;
    @BindView(R.id.activity_map_layer_mappa_banner_text)
    AppCompatTextView mBannerText;
    @BindView(R.id.activity_map_layer_mappa_banner_card)
    CardView mCardView;
    @BindView(R.id.activity_map_layer_mappa_banner_close_cta)
    View mCloseCta;
    @BindView(R.id.activity_map_layer_mappa_banner_icon)
    AppCompatImageView mIcon;
    
    public BannerlViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    public void bind(int position)
    {
      // Nothing is bound when the list is null or empty. An entry without banner data also leaves
      // the row as it was.
      if ((LayerMappaAdapter.this.mBanners != null) && (LayerMappaAdapter.this.mBanners.size() > 0))
      {
        final LayerBannerMap banner = LayerMappaAdapter.this.mBanners.get(position);
        if ((banner == null) || (banner.getBannerData() == null)) {
          return;
        }
        if (banner.getBannerData().getMapLabel() != null) {
          this.mBannerText.setText(Html.fromHtml(banner.getBannerData().getMapLabel(), Html.FROM_HTML_MODE_LEGACY));
        }
        try
        {
          // The label colour is a hex string without '#', so "FF0000" becomes "#FF0000". Opacity
          // is a percentage, so 80 gives alpha 0.8. A bad colour or a null opacity throws into the
          // empty catch and leaves the values unchanged. If only the opacity fails, the colour has
          // already been applied.
          int color = Color.parseColor("#" + banner.getBannerData().getMapLabelColor());
          this.mBanner.setBackgroundColor(color);
          float alpha = banner.getBannerData().getMapLabelOpacity().intValue() / 100.0F;
          this.mBanner.setAlpha(alpha);
        }
        catch (Exception e) {}
        // Picasso shows the layer icon placeholder until the icon link loads.
        Picasso.get().load(banner.getBannerData().getMapLabelIconLink()).placeholder(R.drawable.ic_layer_mappa).into(this.mIcon);
        // The banner is captured as final, so each listener reports the entry this row was bound
        // to. Rebinding replaces both listeners.
        this.mCloseCta.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onCloseClick(banner);
            }
          }
        });
        this.mCardView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onBannerClick(banner);
            }
          }
        });
      }
    }
  }
  
  public class CarrelloBannerViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.activity_map_shopping_cart_banner_close_cta)
    View mCloseCta;
    @BindView(R.id.activity_map_shopping_cart_banner)
    View mView;
    
    public CarrelloBannerViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    public void bind(int position)
    {
      // Only click listeners are set here, and no banner fields are written into the views.
      if ((LayerMappaAdapter.this.mBanners != null) && (LayerMappaAdapter.this.mBanners.size() > 0))
      {
        final LayerBannerMap banner = LayerMappaAdapter.this.mBanners.get(position);
        if (banner == null) {
          return;
        }
        this.mCloseCta.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onCloseClick(banner);
            }
          }
        });
        this.mView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onBannerClick(banner);
            }
          }
        });
      }
    }
  }
  
  public class FlexibleBannerViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.activity_map_flexible_tariff_banner_close_cta)
    View mCloseCta;
    @BindView(R.id.activity_map_flexible_tariff_banner_text)
    AppCompatTextView mText;
    
    public FlexibleBannerViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    public void bind(int position)
    {
      if ((LayerMappaAdapter.this.mBanners != null) && (LayerMappaAdapter.this.mBanners.size() > 0))
      {
        final LayerBannerMap banner = LayerMappaAdapter.this.mBanners.get(position);
        if (banner == null) {
          return;
        }
        // The flexible banner takes its text from the banner itself rather than from its banner
        // data. Only the close button gets a tap handler, not the whole row.
        this.mText.setText(Html.fromHtml(banner.getText(), Html.FROM_HTML_MODE_LEGACY));
        this.mCloseCta.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onCloseClick(banner);
            }
          }
        });
      }
    }
  }
  
  /**
   * Implemented by the list's owner to react to taps. Both methods receive the banner that was
   * bound to the row when it was tapped.
   */
  public static abstract interface ViewHolderClicks
  {
    public abstract void onBannerClick(LayerBannerMap banner);
    
    public abstract void onCloseClick(LayerBannerMap banner);
  }
}
