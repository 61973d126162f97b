/*
 * ButterKnife view binding for MapActivity. The constructor looks up each view by id under the
 * given source view and assigns it to the matching field on the target, and unbind nulls the same
 * fields so the activity stops holding the view tree. Lookups go through
 * butterknife.internal.Utils, and the quoted field description is used in the error raised when a
 * required view is missing or has the wrong type. A layout change that drops one of these ids
 * therefore fails at binding time.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.FooterMenuLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.moblin.widget.NewsTicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MapActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    private MapActivity target;

    /**
     * Must run on the main thread, after the layout containing all these ids has been set up under
     * source.
     */
    @UiThread
    public MapActivity_ViewBinding(MapActivity target, View source) {
        this.target = target;

        // Drawer and top-bar controls. Fields bound with plain findRequiredView are typed View, so
        // no cast is checked for them.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_map_navigation_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mSettingsButton = Utils.findRequiredView(source, R.id.activity_map_settings_button, "field 'mSettingsButton'");
        target.mRefreshButton = Utils.findRequiredView(source, R.id.activity_map_refresh_button, "field 'mRefreshButton'");
        target.mRentButton = Utils.findRequiredView(source, R.id.activity_map_rent_button, "field 'mRentButton'");
        target.mAddressSearchButton = Utils.findRequiredView(source, R.id.activity_map_address_search_button, "field 'mAddressSearchButton'");
        // Vehicle detail panel: the sliding panel, the pager container (accepted as any
        // ViewGroup), the pager itself and its title.
        target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.activity_map_slidingup_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
        target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.activity_map_viewpager_container, "field 'mViewPagerContainer'", ViewGroup.class);
        target.mViewPagerVehicleDetail = Utils.findRequiredViewAsType(source, R.id.activity_map_viewpager, "field 'mViewPagerVehicleDetail'", ViewPager.class);
        target.mViewPagerTitle = Utils.findRequiredViewAsType(source, R.id.activity_map_viewpager_title, "field 'mViewPagerTitle'", TextView.class);
        // Curtain overlay, news ticker with its container, and the banner container with its
        // RecyclerView. Every id must exist even when its view is hidden, since all lookups are
        // required.
        target.mCurtainView = Utils.findRequiredView(source, R.id.curtain_view, "field 'mCurtainView'");
        target.mNewsTicker = Utils.findRequiredViewAsType(source, R.id.activity_map_news_ticker, "field 'mNewsTicker'", NewsTicker.class);
        target.mTickerContainer = Utils.findRequiredViewAsType(source, R.id.activity_map_news_ticker_container, "field 'mTickerContainer'", LinearLayout.class);
        target.mBannerContainer = Utils.findRequiredView(source, R.id.activity_map_banner_container, "field 'mBannerContainer'");
        target.mBannerRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_map_banner_list, "field 'mBannerRecyclerView'", RecyclerView.class);
        // Footer bar, and the two FrameLayouts that host page fragments.
        target.mBottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.activity_map_footer_layout_bottombar, "field 'mBottomMenuLayout'", FooterMenuLayout.class);
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.activity_map_other_page_container, "field 'mFragmentContainer'", FrameLayout.class);
        target.mRentFragmentContainer = Utils.findRequiredViewAsType(source, R.id.activity_rent_page_container, "field 'mRentFragmentContainer'", FrameLayout.class);
        target.mServiceSwitcher = Utils.findRequiredViewAsType(source, R.id.activity_map_service_switch, "field 'mServiceSwitcher'", TabLayout.class);
        target.mOpenSbTutorial = Utils.findRequiredViewAsType(source, R.id.activity_map_sb_tutorial, "field 'mOpenSbTutorial'", AppCompatImageView.class);
        target.mFabButtons = Utils.findRequiredView(source, R.id.activity_map_address_fab_buttons, "field 'mFabButtons'");
        // The reservation recap views use fragment_sb_reservation_ ids but are looked up under the
        // activity's source view, so that layout must be part of the activity's view tree.
        target.mSbActive = Utils.findRequiredView(source, R.id.activity_map_service_sb_active, "field 'mSbActive'");
        target.mSbBookingRecap = Utils.findRequiredView(source, R.id.activity_map_sb_booking_recap, "field 'mSbBookingRecap'");
        target.mCorporateSharingLabel = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_CS_label, "field 'mCorporateSharingLabel'", AppCompatTextView.class);
        target.mSbCarPlate = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_plate, "field 'mSbCarPlate'", AppCompatTextView.class);
        target.mSbCarName = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_name, "field 'mSbCarName'", AppCompatTextView.class);
        // The address is bound as a plain TextView while its neighbours use AppCompatTextView;
        // each field type must accept the class the layout actually inflates.
        target.mSbCarAddress = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_address, "field 'mSbCarAddress'", TextView.class);
        // Countdown indicator with its label and two time fields. The second field and its label
        // sit inside a separately bound container view.
        target.mSbProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_minutes_progress, "field 'mSbProgressBar'", CircularProgressIndicator.class);
        target.mSbProgressLabel = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_minutes_progress_label, "field 'mSbProgressLabel'", AppCompatTextView.class);
        target.mSbProgressTimeFirstField = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_minutes_progress_time_first_field, "field 'mSbProgressTimeFirstField'", AppCompatTextView.class);
        target.mSbProgressTimeFirstFieldLabel = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_minutes_progress_time_first_field_label, "field 'mSbProgressTimeFirstFieldLabel'", AppCompatTextView.class);
        target.mSbProgressTimeSecondFieldContainer = Utils.findRequiredView(source, R.id.fragment_sb_reservation_minutes_progress_time_second_field_container, "field 'mSbProgressTimeSecondFieldContainer'");
        target.mSbProgressTimeSecondField = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_minutes_progress_time_second_field, "field 'mSbProgressTimeSecondField'", AppCompatTextView.class);
        target.mSbProgressTimeSecondFieldLabel = Utils.findRequiredViewAsType(source, R.id.fragment_sb_reservation_minutes_progress_time_second_field_label, "field 'mSbProgressTimeSecondFieldLabel'", AppCompatTextView.class);
        // Profile tooltip and its close icon.
        target.mTooltipProfile = Utils.findRequiredViewAsType(source, R.id.tooltip_profile, "field 'mTooltipProfile'", LinearLayout.class);
        target.mCloseIconTooltipProfile = Utils.findRequiredViewAsType(source, R.id.close_icon_tooltip_profile, "field 'mCloseIconTooltipProfile'", AppCompatImageView.class);
        // The promo button field is typed ConstraintLayout, not a Button widget, and its card,
        // text and icon are bound alongside it.
        target.mPromoButton = Utils.findRequiredViewAsType(source, R.id.promo_button, "field 'mPromoButton'", ConstraintLayout.class);
        target.mPromoText = Utils.findRequiredViewAsType(source, R.id.promo_text, "field 'mPromoText'", TextView.class);
        target.mPromoButtonCard = Utils.findRequiredViewAsType(source, R.id.promo_button_card, "field 'mPromoButtonCard'", CardView.class);
        target.mPromoIcon = Utils.findRequiredViewAsType(source, R.id.promo_icon, "field 'mPromoIcon'", ImageView.class);
    }

    /**
     * Single use: a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        MapActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so this binding no longer refers to the activity either.
        this.target = null;

        // Mirrors the constructor field for field. A view added to one list needs the same entry
        // in the other, or the activity keeps a reference to a detached view.
        target.mDrawerLayout = null;
        target.mSettingsButton = null;
        target.mRefreshButton = null;
        target.mRentButton = null;
        target.mAddressSearchButton = null;
        target.mSlidingUpPanelLayout = null;
        target.mViewPagerContainer = null;
        target.mViewPagerVehicleDetail = null;
        target.mViewPagerTitle = null;
        target.mCurtainView = null;
        target.mNewsTicker = null;
        target.mTickerContainer = null;
        target.mBannerContainer = null;
        target.mBannerRecyclerView = null;
        target.mBottomMenuLayout = null;
        target.mFragmentContainer = null;
        target.mRentFragmentContainer = null;
        target.mServiceSwitcher = null;
        target.mOpenSbTutorial = null;
        target.mFabButtons = null;
        target.mSbActive = null;
        target.mSbBookingRecap = null;
        target.mCorporateSharingLabel = null;
        target.mSbCarPlate = null;
        target.mSbCarName = null;
        target.mSbCarAddress = null;
        target.mSbProgressBar = null;
        target.mSbProgressLabel = null;
        target.mSbProgressTimeFirstField = null;
        target.mSbProgressTimeFirstFieldLabel = null;
        target.mSbProgressTimeSecondFieldContainer = null;
        target.mSbProgressTimeSecondField = null;
        target.mSbProgressTimeSecondFieldLabel = null;
        target.mTooltipProfile = null;
        target.mCloseIconTooltipProfile = null;
        target.mPromoButton = null;
        target.mPromoText = null;
        target.mPromoButtonCard = null;
        target.mPromoIcon = null;
    }
}
