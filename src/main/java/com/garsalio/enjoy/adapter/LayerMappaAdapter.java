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

/**
 * RecyclerView adapter for map layer banners. View type 1 is the cart banner, 2 is the flexible
 * banner, and any other type is the standard banner.
 */
public class LayerMappaAdapter
  extends RecyclerView.Adapter
{
  private final ViewHolderClicks clicks;
  /**
   * The constructor's list is held, not copied. setBanners clears and refills it, so the caller's
   * list changes too and must be mutable.
   */
  List<LayerBannerMap> mBanners;
  
  public LayerMappaAdapter(List<LayerBannerMap> paramList, ViewHolderClicks paramViewHolderClicks)
  {
    this.mBanners = paramList;
    this.clicks = paramViewHolderClicks;
  }
  
  /**
   * Null counts as an empty list. Passing the list already held leaves it empty, because clear()
   * runs before addAll. The whole list is then rebound.
   */
  public void setBanners(List<LayerBannerMap> paramList)
  {
    if (this.mBanners == null) {
      this.mBanners = new ArrayList();
    }
    this.mBanners.clear();
    if (paramList != null) {
      this.mBanners.addAll(paramList);
    }
    notifyDataSetChanged();
  }
  
  public int getItemCount()
  {
    List localList = this.mBanners;
    if (localList != null) {
      return localList.size();
    }
    return 0;
  }
  
  /**
   * Must agree with onCreateViewHolder. Null entries and unknown types fall back to the default
   * view type, 0, which gets the standard banner.
   */
  public int getItemViewType(int paramInt)
  {
    LayerBannerMap localLayerBannerMap = this.mBanners.get(paramInt);
    if (localLayerBannerMap != null)
    {
      int type = localLayerBannerMap.getType();
      if (type == 1) {
        return 1;
      }
      if (type == 2) {
        return 2;
      }
    }
    return super.getItemViewType(paramInt);
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    // Any exception during binding is printed and swallowed, so one bad banner does not stop the
    // list from drawing.
    try
    {
      if ((paramViewHolder instanceof BannerlViewHolder))
      {
        ((BannerlViewHolder)paramViewHolder).bind(paramInt);
        return;
      }
      if ((paramViewHolder instanceof CarrelloBannerViewHolder))
      {
        ((CarrelloBannerViewHolder)paramViewHolder).bind(paramInt);
        return;
      }
      if ((paramViewHolder instanceof FlexibleBannerViewHolder)) {
        ((FlexibleBannerViewHolder)paramViewHolder).bind(paramInt);
      }
    }
    catch (Exception paramViewHolderException)
    {
      paramViewHolderException.printStackTrace();
    }
  }
  
  /**
   * viewType comes from getItemViewType. Types 1 and 2 get their own layouts, and every other
   * value gets the standard banner.
   */
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    if (paramInt == 1) {
      return new CarrelloBannerViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.layout_layer_carrello_mappa, paramViewGroup, false));
    }
    if (paramInt == 2) {
      return new FlexibleBannerViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.layout_layer_flexible_mappa, paramViewGroup, false));
    }
    return new BannerlViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.layout_layer_mappa, paramViewGroup, false));
  }
  
  /**
   * Standard banner. It shows an HTML label, a background color and opacity from the banner data
   * and a remote icon, and it handles close and banner taps.
   */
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
    
    public BannerlViewHolder(View paramView)
    {
      super(paramView);
      ButterKnife.bind(this, paramView);
    }
    
    public void bind(int paramInt)
    {
      // A null or empty list leaves the holder untouched.
      if ((LayerMappaAdapter.this.mBanners != null) && (LayerMappaAdapter.this.mBanners.size() > 0))
      {
        final LayerBannerMap localLayerBannerMap = LayerMappaAdapter.this.mBanners.get(paramInt);
        // Without banner data nothing is bound, and any listeners from an earlier bind stay
        // attached.
        if ((localLayerBannerMap == null) || (localLayerBannerMap.getBannerData() == null)) {
          return;
        }
        // A null label leaves the previous text in place.
        if (localLayerBannerMap.getBannerData().getMapLabel() != null) {
          this.mBannerText.setText(Html.fromHtml(localLayerBannerMap.getBannerData().getMapLabel(), 0));
        }
        try
        {
          // The color arrives without '#', so "1A2B3C" becomes "#1A2B3C". Opacity is a percentage,
          // so 80 gives alpha 0.8. A color parse failure skips both. A failing opacity read leaves
          // the color set and the alpha unchanged.
          paramInt = Color.parseColor("#" + localLayerBannerMap.getBannerData().getMapLabelColor());
          this.mBanner.setBackgroundColor(paramInt);
          float f = localLayerBannerMap.getBannerData().getMapLabelOpacity().intValue() / 100.0F;
          this.mBanner.setAlpha(f);
        }
        catch (Exception localException) {}
        Picasso.get().load(localLayerBannerMap.getBannerData().getMapLabelIconLink()).placeholder(R.drawable.ic_layer_mappa).into(this.mIcon);
        // Listeners are reattached on every bind, so a recycled holder reports its current banner.
        // When clicks is null, the tap is dropped.
        this.mCloseCta.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramAnonymousView)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onCloseClick(localLayerBannerMap);
            }
          }
        });
        this.mCardView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramAnonymousView)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onBannerClick(localLayerBannerMap);
            }
          }
        });
      }
    }
  }
  
  /**
   * Cart banner. It takes no content from the data and handles only close and banner taps.
   */
  public class CarrelloBannerViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.activity_map_shopping_cart_banner_close_cta)
    View mCloseCta;
    @BindView(R.id.activity_map_shopping_cart_banner)
    View mView;
    
    public CarrelloBannerViewHolder(View paramView)
    {
      super(paramView);
      ButterKnife.bind(this, paramView);
    }
    
    public void bind(int paramInt)
    {
      if ((LayerMappaAdapter.this.mBanners != null) && (LayerMappaAdapter.this.mBanners.size() > 0))
      {
        final LayerBannerMap localLayerBannerMap = LayerMappaAdapter.this.mBanners.get(paramInt);
        if (localLayerBannerMap == null) {
          return;
        }
        this.mCloseCta.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramAnonymousView)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onCloseClick(localLayerBannerMap);
            }
          }
        });
        this.mView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramAnonymousView)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onBannerClick(localLayerBannerMap);
            }
          }
        });
      }
    }
  }
  
  /**
   * Flexible banner. It shows HTML text from getText and handles only the close tap; the banner
   * itself gets no click listener.
   */
  public class FlexibleBannerViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.activity_map_flexible_tariff_banner_close_cta)
    View mCloseCta;
    @BindView(R.id.activity_map_flexible_tariff_banner_text)
    AppCompatTextView mText;
    
    public FlexibleBannerViewHolder(View paramView)
    {
      super(paramView);
      ButterKnife.bind(this, paramView);
    }
    
    public void bind(int paramInt)
    {
      if ((LayerMappaAdapter.this.mBanners != null) && (LayerMappaAdapter.this.mBanners.size() > 0))
      {
        final LayerBannerMap localLayerBannerMap = LayerMappaAdapter.this.mBanners.get(paramInt);
        if (localLayerBannerMap == null) {
          return;
        }
        this.mText.setText(Html.fromHtml(localLayerBannerMap.getText(), 0));
        this.mCloseCta.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramAnonymousView)
          {
            if (LayerMappaAdapter.this.clicks != null) {
              LayerMappaAdapter.this.clicks.onCloseClick(localLayerBannerMap);
            }
          }
        });
      }
    }
  }
  
  /**
   * Both callbacks receive the banner of the tapped row.
   */
  public static abstract interface ViewHolderClicks
  {
    public abstract void onBannerClick(LayerBannerMap paramLayerBannerMap);
    
    public abstract void onCloseClick(LayerBannerMap paramLayerBannerMap);
  }
}
