/*
 * Shows the first onboarding page. It holds a description whose text depends on a
 * social-onboarding flag passed in the arguments, and three service boxes sized at runtime to
 * share the screen width. newInstance stores the flag, onCreate reads it back, and onCreateView
 * binds views with ButterKnife before setupViews applies the text and sizes. The Unbinder kept
 * from binding is released in onDestroyView.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;

public class OnboardingFirstFragment extends BaseFragment {

    /**
     * False when the arguments are missing or lack the key.
     */
    private boolean socialOnboarding;

    @BindView(R.id.fragment_onboarding_first_first_service_container)
    LinearLayout mFirstServiceContainer;
    @BindView(R.id.fragment_onboarding_first_second_service_container)
    LinearLayout mSecondServiceContainer;
    @BindView(R.id.fragment_onboarding_first_third_service_container)
    LinearLayout mThirdServiceContainer;
    @BindView(R.id.fragment_onboarding_first_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.fragment_onboarding_first_description)
    AppCompatTextView mDescription;

    private Unbinder unbinder;

    /**
     * Sizes are computed in dp, then converted to pixels with rounding by adding 0.5f before
     * truncation.
     */
    private void setupViews() {

        if(socialOnboarding){
            mDescription.setText(getString(R.string.sso_onboarding_1_message_social));
        } else {
            mDescription.setText(getString(R.string.sso_onboarding_1_message));
        }

        DisplayMetrics displayMetrics = getBaseActivity().getResources().getDisplayMetrics();
        float density = getContext().getResources().getDisplayMetrics().density;

        // Screen width in dp, shared by the three service boxes
        float totalWidth = (float)displayMetrics.widthPixels / displayMetrics.density;

        // Removes 32dp of outer padding, then 16dp for the two 8dp gaps around the middle box, so
        // the three boxes plus their gaps fill the rest of the width.
        float totalPadding = 32f;
        totalWidth -= totalPadding;

        float fieldPadding = 16f;
        totalWidth -= fieldPadding;

        // Example: 1080px at density 3 is 360dp, and 360 − 32 − 16 = 312dp, so each box is 104dp.
        // That gives a width of 312px and a height of 156px (52dp), with 24px margins and 45px
        // padding.
        float serviceWidth = totalWidth / 3f;

        int width = (int)(serviceWidth * density + 0.5f);
        // Height is half the box width, giving each box a 2:1 shape.
        int height = (int)((serviceWidth / 2f) * density + 0.5f);

        int marginForEndServices = (int)(8 * density + 0.5f);
        int paddingValue = (int)(15 * density + 0.5f);

        mFirstServiceContainer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mFirstServiceContainer.setPadding(paddingValue, 0, paddingValue, 0);

        LinearLayout.LayoutParams firstParams;

        // Only the middle box gets side margins, which form the gaps counted in fieldPadding.
        firstParams = new LinearLayout.LayoutParams(width, height);
        firstParams.setMargins(marginForEndServices, 0, marginForEndServices, 0);
        mSecondServiceContainer.setLayoutParams(firstParams);
        mSecondServiceContainer.setPadding(paddingValue, 0, paddingValue, 0);

        mThirdServiceContainer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mThirdServiceContainer.setPadding(paddingValue, 0, paddingValue, 0);

        // Posted so it runs after layout, when getBottom holds the measured position, and not
        // before it.
        mScrollView.post(() -> {
            mScrollView.scrollTo(0, mScrollView.getBottom());
        });
    }

    public static OnboardingFirstFragment newInstance(boolean socialOnboarding) {

        OnboardingFirstFragment fragment = new OnboardingFirstFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putBoolean("com.garsalio.enjoy.SOCIAL_ONBOARDING", socialOnboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            socialOnboarding = getArguments().getBoolean("com.garsalio.enjoy.SOCIAL_ONBOARDING", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_first, null);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view hierarchy is gone, so setupViews must not run
        // again until onCreateView binds again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
