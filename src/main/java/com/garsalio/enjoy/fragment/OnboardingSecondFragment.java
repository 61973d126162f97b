/*
 * Shows the second onboarding page. It inflates its layout, binds the single scroll view with
 * ButterKnife and, once layout has run, scrolls it to the bottom. The Unbinder from binding is
 * released in onDestroyView.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;

public class OnboardingSecondFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.fragment_onboarding_second_scrollview)
    ScrollView mScrollView;

    private void setupViews() {

        // Posted to run after layout, when getBottom holds the measured position.
        mScrollView.post(() -> {
            mScrollView.scrollTo(0, mScrollView.getBottom());
        });

    }

    /**
     * Carries an empty argument Bundle, since the page takes no parameters.
     */
    public static OnboardingSecondFragment newInstance() {

        OnboardingSecondFragment fragment = new OnboardingSecondFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_second, null);
        unbinder = ButterKnife.bind(this, view);

        setupViews();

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
