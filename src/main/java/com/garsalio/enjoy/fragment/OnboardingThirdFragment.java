/*
 * Shows the third onboarding page and jumps its scroll view to the bottom as soon as the view is
 * built. Views are bound when the view is created and released when it is destroyed.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;

public class OnboardingThirdFragment extends BaseFragment {

  @BindView(R.id.fragment_onboarding_third_scrollview)
  ScrollView mScrollView;

  private Unbinder unbinder;

  private void scrollToBottom() {
    // Posted so the scroll runs after layout, when the ScrollView has a size. In onCreateView it
    // has none yet. ScrollView clamps the requested y to its own scroll range.
    mScrollView.post(() -> mScrollView.scrollTo(0, mScrollView.getBottom()));
  }

  public static OnboardingThirdFragment newInstance() {
    OnboardingThirdFragment fragment = new OnboardingThirdFragment();
    // An empty Bundle, so getArguments is non-null even though nothing is stored.
    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_onboarding_third, null);
    unbinder = ButterKnife.bind(this, view);

    scrollToBottom();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
