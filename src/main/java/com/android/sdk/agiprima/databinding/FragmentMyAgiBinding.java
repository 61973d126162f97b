/*
 * Wraps the fragment_my_agi layout with final references to a filter button, a tab layout, a top
 * bar, a ViewPager2 and a nested MyAgiEmptyViewBinding. inflate passes the new tree to bind. bind
 * looks up each id under the root and wraps the emptyView subtree in its own binding as soon as it
 * is found. It constructs the instance only after every lookup succeeds; otherwise it throws,
 * naming the first absent id.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.sdk.agiprima.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyAgiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionFilter;

  /**
   * Built by MyAgiEmptyViewBinding.bind from the view under R.id.emptyView, so that subtree's
   * content is reached through this object.
   */
  @NonNull
  public final MyAgiEmptyViewBinding emptyView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMyAgiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionFilter, @NonNull MyAgiEmptyViewBinding emptyView,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionFilter = actionFilter;
    this.emptyView = emptyView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAgiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAgiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_agi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAgiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionFilter;
      ImageButton actionFilter = rootView.findViewById(id);
      if (actionFilter == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Null-checked before the nested bind, so a missing emptyView is reported through this
      // class's message.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      MyAgiEmptyViewBinding binding_emptyView = MyAgiEmptyViewBinding.bind(emptyView);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMyAgiBinding((ConstraintLayout) rootView, actionFilter, binding_emptyView,
          tabLayout, topBar, viewPager);
    }
    // Example: with actionFilter, emptyView and tabLayout present but top_bar missing, id equals
    // R.id.top_bar here and the message names it; viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
