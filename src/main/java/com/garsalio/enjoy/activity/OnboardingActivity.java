/*
 * Runs the onboarding carousel and then routes the user into the app. onCreate reads an optional
 * suspend response and a social-onboarding flag from the intent extras. In social mode the pager
 * has two pages instead of three, the third indicator is hidden, and page 1 carries the start
 * button. Page changes update the info text, start button, arrows and dot indicators, and the
 * arrows step the pager one page at a time. The start button marks onboarding as shown, and
 * continueToApp then opens social login, the unified-login splash screen, a logout for migration
 * status 2, or the main screen. After a successful social login, the returned email is passed on
 * to a web content page.
 */
package com.garsalio.enjoy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.OnboardingFirstFragment;
import com.garsalio.enjoy.fragment.OnboardingSecondFragment;
import com.garsalio.enjoy.fragment.OnboardingThirdFragment;
import com.garsalio.enjoy.model.SuspendResponseWrapper;
import com.garsalio.enjoy.utility.GigyaScreensetUtility;

import app.support.AppUtils;
import app.support.ErrorLogger;

public class OnboardingActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.id.activity_onboarding_viewpager)
    ViewPager2 mViewPagerCarousel;

    @BindView(R.id.activity_onboarding_info_text)
    AppCompatTextView mInfoText;

    @BindView(R.id.activity_onboarding_start_button)
    Button mStartButton;

    @BindView(R.id.activity_onboarding_arrow_left_indicator)
    AppCompatImageView mArrowLeftCarousel;

    @BindView(R.id.activity_onboarding_arrow_right_indicator)
    AppCompatImageView mArrowRightCarousel;

    @BindView(R.id.activity_onboarding_indicator_1)
    AppCompatImageView mFirstCarouselIndicator;

    @BindView(R.id.activity_onboarding_indicator_2)
    AppCompatImageView mSecondCarouselIndicator;

    @BindView(R.id.activity_onboarding_indicator_3)
    AppCompatImageView mThirdCarouselIndicator;

    /**
     * Set only when the launching intent carries it, and forwarded to the main screen on the
     * logged-in route.
     */
    private SuspendResponseWrapper suspendResponse;

    /**
     * False unless the extras say otherwise. The pager adapter, the page callback and
     * continueToApp all read it, so onCreate sets it before setupCarousel runs.
     */
    private boolean socialOnboarding;
    /**
     * Filled from the social login result. Only email is passed on, to the web content page.
     */
    private String email, sapToken, socialProvider;

    /**
     * Request code for the web content activity that openWebContent starts.
     */
    private final int requestCode = 5555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        // With no extras at all, both fields keep their defaults: a null suspend response and
        // non-social onboarding.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("com.garsalio.enjoy.SUSPEND_RESPONSE")) {
                suspendResponse = (SuspendResponseWrapper) getIntent().getExtras().getSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE");
            }

            socialOnboarding = getIntent().getExtras().getBoolean("com.garsalio.enjoy.SOCIAL_ONBOARDING", false);
        }

        setupCarousel();
    }

    private void setupCarousel() {
        // This starting state matches what onPageSelected sets for page 0.
        mInfoText.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(View.GONE);
        mStartButton.setOnClickListener(this);

        mArrowLeftCarousel.setOnClickListener(this);
        mArrowRightCarousel.setOnClickListener(this);

        mArrowLeftCarousel.setVisibility(View.INVISIBLE);
        mArrowRightCarousel.setVisibility(View.VISIBLE);

        // In social mode only two pages exist, so the third dot would point to nothing.
        if (socialOnboarding) mThirdCarouselIndicator.setVisibility(View.GONE);

        mViewPagerCarousel.setVisibility(View.VISIBLE);
        mViewPagerCarousel.setAdapter(new CarouselPagerAdapter(getSupportFragmentManager(), getLifecycle()));

        mViewPagerCarousel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each case sets every control and all three dots, so any order of page changes
                // leaves the screen consistent.
                switch (position) {
                    case 0: {
                        mInfoText.setVisibility(View.VISIBLE);
                        mStartButton.setVisibility(View.GONE);

                        mArrowLeftCarousel.setVisibility(View.INVISIBLE);
                        mArrowRightCarousel.setVisibility(View.VISIBLE);

                        mFirstCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_selected);
                        mSecondCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_unselected);
                        mThirdCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_unselected);
                    }
                    break;

                    case 1: {
                        mInfoText.setVisibility(View.VISIBLE);
                        mStartButton.setVisibility(View.GONE);

                        mArrowLeftCarousel.setVisibility(View.VISIBLE);
                        mArrowRightCarousel.setVisibility(View.VISIBLE);

                        mFirstCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_unselected);
                        mSecondCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_selected);
                        mThirdCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_unselected);

                        // In social mode page 1 is the last page. It overrides the settings just
                        // made: the start button shows with the prosegui label, and the right
                        // arrow is hidden.
                        if (socialOnboarding) {
                            mInfoText.setVisibility(View.GONE);
                            mStartButton.setVisibility(View.VISIBLE);
                            mStartButton.setText(R.string.prosegui);

                            mArrowLeftCarousel.setVisibility(View.VISIBLE);
                            mArrowRightCarousel.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;

                    // Reachable only outside social mode, because only then does the adapter
                    // report a third page.
                    case 2: {
                        mInfoText.setVisibility(View.GONE);
                        mStartButton.setVisibility(View.VISIBLE);

                        mArrowLeftCarousel.setVisibility(View.VISIBLE);
                        mArrowRightCarousel.setVisibility(View.INVISIBLE);

                        mFirstCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_unselected);
                        mSecondCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_unselected);
                        mThirdCarouselIndicator.setImageResource(R.drawable.circle_indicator_black_selected);
                    }
                }
            }
        });
    }

    private class CarouselPagerAdapter extends FragmentStateAdapter {

        public CarouselPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public int getItemCount() {
            // The page count bounds navigation: the arrows are hidden on the first and last pages,
            // and ViewPager2 clamps setCurrentItem to the valid range.
            return socialOnboarding ? 2 : 3;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return OnboardingFirstFragment.newInstance(socialOnboarding);

                case 1:
                    return OnboardingSecondFragment.newInstance();

                case 2:
                    return OnboardingThirdFragment.newInstance();
            }

            // Any position not handled above falls back to the first page.
            return OnboardingFirstFragment.newInstance(socialOnboarding);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_onboarding_arrow_left_indicator:
                // At either edge the arrow pointing outward is INVISIBLE and receives no clicks,
                // so these steps stay within the pages.
                mViewPagerCarousel.setCurrentItem(mViewPagerCarousel.getCurrentItem() - 1);
                break;

            case R.id.activity_onboarding_arrow_right_indicator:
                mViewPagerCarousel.setCurrentItem(mViewPagerCarousel.getCurrentItem() + 1);
                break;

            case R.id.activity_onboarding_start_button:
                // The flag is stored before routing, so it stays set even if the navigation below
                // fails.
                UserSessionManager.getSessionData().setOnboardingShown(true);
                continueToApp();
                break;
        }
    }

    private void continueToApp() {
        // The social route opens the screenset activity for the login screen named here, and its
        // result comes back through loginLauncher.
        if (socialOnboarding) {
            Bundle bundle = new Bundle();

            bundle.putSerializable("com.garsalio.enjoy.SCREENSET_PARAMS", GigyaScreensetUtility.socialLoginParams());
            bundle.putString("com.garsalio.enjoy.SCREENSET_ID", "Enjoy-RegistrationLogin");
            bundle.putString("com.garsalio.enjoy.SCREEN_ID", "gigya-leo-social-login");
            bundle.putBoolean("com.garsalio.enjoy.IS_UNIFICATION_FLOW", false);

            Intent gigyaLeoScreenSet = new Intent(this, BaseGigyaScreensetActivity.class);
            gigyaLeoScreenSet.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            gigyaLeoScreenSet.putExtras(bundle);

            loginLauncher.launch(gigyaLeoScreenSet);

        } else {
            // For a logged-out user, this intent's extras are copied and the map-reload,
            // camera-reset and login-overlay flags are added. The splash screen is started from
            // the application context, which requires FLAG_ACTIVITY_NEW_TASK. This activity
            // finishes only if the start did not throw; otherwise the error is logged and the user
            // stays here.
            if (!UserSessionManager.getAppSession().isLoggedIn()) {
                Bundle bundle = new Bundle();
                if (getIntent().getExtras() != null) {
                    bundle.putAll(getIntent().getExtras());
                }
                bundle.putBoolean("com.garsalio.enjoy.reload_map", true);
                bundle.putBoolean("com.garsalio.enjoy.reset_camera_position", true);
                bundle.putBoolean("com.garsalio.enjoy.LOGIN_OVELAY", true);
                Intent splashScreen = new Intent(this, SplashscreenUnifiedLoginActivity.class);
                splashScreen.putExtras(bundle);
                splashScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                splashScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getApplicationContext().startActivity(splashScreen);
                    finish();
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }

            } else {
                // Migration status 2 stores a logout reason in the app session before
                // performLogout runs, and the user is not routed to the main screen.
                if (UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getUserMigrationStatus() == 2) {
                    // logout dell'utente
                    UserSessionManager.getAppSession().setLogoutReason("LOGOUT_UPGRADE_CU");
                    performLogout(null);
                } else {
                    // The main route gets the original extras plus the map flags, and the suspend
                    // response when there is one.
                    Bundle bundle = new Bundle();
                    if (getIntent().getExtras() != null) {
                        bundle.putAll(getIntent().getExtras());
                    }
                    bundle.putBoolean("com.garsalio.enjoy.reload_map", true);
                    bundle.putBoolean("com.garsalio.enjoy.reset_camera_position", true);

                    if (suspendResponse != null) {
                        bundle.putSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE", suspendResponse);
                    }

                    // The activity finishes only when openMainScreen returns false. If it throws,
                    // the exception is logged and the activity stays open.
                    try {
                        if (!openMainScreen(bundle)) {
                            finish();
                        }
                    } catch (Exception ex) {
                        ErrorLogger.logException(ex);
                    }
                }
            }
        }
    }

    /**
     * Registered in a field initialiser so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

            // The loading indicator covers result handling. A cancelled result or missing data
            // just hides it again without navigating.
            showLoading();

            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent response = result.getData();
                if (response != null) {
                    email = response.getStringExtra("com.garsalio.enjoy.EMAIL");
                    sapToken = response.getStringExtra("com.garsalio.enjoy.SAP_TOKEN");
                    socialProvider = response.getStringExtra("com.garsalio.enjoy.SOCIAL_PROVIDER");

                    // Passes the requestCode field, so the web content result arrives with the
                    // value 5555.
                    openWebContent(requestCode);
                }
            }

            hideLoading();
        }
    });

    private void openWebContent(int requestCode) {
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The context is the current active city's context, else the name of the first active
        // city, else null.
        String contextData = null;

        if (UserSessionManager.getSessionData().getCurrentActiveCity() != null)
            contextData = UserSessionManager.getSessionData().getCurrentActiveCity().getContext();
        else if (UserSessionManager.getSessionData().getActiveCityList() != null && UserSessionManager.getSessionData().getActiveCityList().size() > 0)
            contextData = UserSessionManager.getSessionData().getActiveCityList().get(0).getName();


        // AppUtils.buildStationBasedUrl combines the system-settings URL with that context, and
        // the email from the login result is added as a separate extra.
        intent.putExtra("com.garsalio.enjoy.webcontent_url", AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().RECAPTCHA_V3_URL,
                contextData, null));

        intent.putExtra("com.garsalio.enjoy.EMAIL", email);

        // The result is delivered to onActivityResult with this request code, separately from
        // loginLauncher.
        startActivityForResult(intent, requestCode);
    }
}
