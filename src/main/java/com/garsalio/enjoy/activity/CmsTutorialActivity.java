/*
 * Pages through a CMS tutorial passed in the intent, one page per step, with a dots indicator, a
 * white skip/forward button and a yellow start/close button. Without a tutorial it goes straight
 * to the section named by the app section extra, valet or subscription, and closes. On confirming,
 * a ticked do-not-show-again box stores a skip flag for that section in the session data before
 * the section opens. The station based info section instead treats the buttons as next and close,
 * and because the back key is ignored, leaving goes through the buttons or the close menu.
 */
package com.garsalio.enjoy.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.cms.CmsStep;
import com.garsalio.enjoy.service.cms.CmsTutorial;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class CmsTutorialActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.id.cms_tutorial_button_skip)
    AppCompatButton mButtonWhite;
    @BindView(R.id.cms_tutorial_button_start)
    AppCompatButton mButtonYellow;
    @BindView(R.id.cms_tutorial_checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.cms_tutorial_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.cms_tutorial_page_indicator)
    DotsIndicator mViewPagerIndicator;

    int currentPage = 0;

    private CmsTutorial tutorial;
    /**
     * Section key from the intent, such as VALET, SUBSCRIPTION, STATION_BASED or
     * STATION_BASED_INFO. It picks the button labels and what confirming does, and it may be null.
     */
    private String appSection;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cms_tutorial);
        ButterKnife.bind(this);
        setupToolbar();

        loadTutorial(getIntent().getExtras());
    }

    /**
     * With a tutorial in the extras, both values are read and the views are built. Otherwise only
     * the section decides: VALET opens the car valet reservation and SUBSCRIPTION opens
     * subscription. Every such case, including a null section or no extras, finishes this
     * activity.
     */
    private void loadTutorial(Bundle extras) {
        if (extras != null && extras.containsKey("com.garsalio.enjoy.CMS_TUTORIAL")) {
            tutorial = (CmsTutorial) extras.getSerializable("com.garsalio.enjoy.CMS_TUTORIAL");
            appSection = extras.getString("com.garsalio.enjoy.APP_SECTION");
            setupViews();
        } else {
            if (extras != null) {
                appSection = extras.getString("com.garsalio.enjoy.APP_SECTION");
            }
            if (appSection != null) {
                if (appSection.equals("VALET")) {
                    openCarValetReservation();
                }
                else if (appSection.equals("SUBSCRIPTION")){
                    openSubscription();
                }
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Assumes tutorial is set. The do-not-show-again box appears only for no-show-again tutorials
     * outside station based info, and there the toolbar is hidden. Station based info keeps the
     * toolbar and hides the box.
     */
    private void setupViews() {
        if (tutorial.isNoShowAgain()){
            if (appSection != null && appSection.equals("STATION_BASED_INFO")) {
                mToolbar.setVisibility(View.VISIBLE);
                mCheckbox.setVisibility(View.INVISIBLE);
            } else {
                mToolbar.setVisibility(View.GONE);
                mCheckbox.setVisibility(View.VISIBLE);
            }
        } else {
            mCheckbox.setVisibility(View.INVISIBLE);
        }

        // Station based info relabels the buttons as close and forward. Other sections show the
        // white button only when the tutorial is skippable.
        if (appSection != null && appSection.equals("STATION_BASED_INFO")) {
            mButtonYellow.setText(getString(R.string.close));
            mButtonWhite.setText(getString(R.string.forward));
        } else if (tutorial.isSkippable()) {
            mButtonWhite.setVisibility(View.VISIBLE);
        } else {
            mButtonWhite.setVisibility(View.GONE);
        }

        TutorialPagerAdapter mTutorialPagerAdapter = new TutorialPagerAdapter(this);

        // The off-screen limit equals the number of steps, so every page stays alive once built
        // and its image and web view are not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(tutorial.getStepList().size());
        mViewPager.setAdapter(mTutorialPagerAdapter);

        mViewPagerIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int position) {}
            @Override
            public void onPageSelected(int pageNumber) {
                currentPage = pageNumber;

                // On the last step, for example page 3 of a 4-step tutorial, only the yellow
                // button shows. Earlier pages hide it and show the white button only if the
                // tutorial is skippable.
                if (pageNumber == tutorial.getStepCount() - 1) {
                    mButtonWhite.setVisibility(View.GONE);
                    mButtonYellow.setVisibility(View.VISIBLE);
                } else {
                    if (tutorial.isSkippable()){
                        mButtonWhite.setVisibility(View.VISIBLE);
                    } else {
                        mButtonWhite.setVisibility(View.GONE);
                    }

                    mButtonYellow.setVisibility(View.GONE);
                }
            }
        });

        mButtonWhite.setOnClickListener(this);
        mButtonYellow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (appSection != null && appSection.equals("STATION_BASED_INFO")) {
            // In station based info, the white button moves one page forward and the yellow one
            // closes. Returning here means no skip flag is saved.
            final int currentPosition = mViewPager.getCurrentItem();

            if (view.getId() == R.id.cms_tutorial_button_skip) {
                mViewPager.setCurrentItem(currentPosition + 1);
            } else if(view.getId() == R.id.cms_tutorial_button_start) {
                finish();
            }

            return;
        }

        // For other sections either button confirms. A ticked box saves that section's skip flag
        // in the session. VALET and SUBSCRIPTION then open their screens, while STATION_BASED only
        // saves the flag.
        if (appSection != null && appSection.equals("VALET")) {
            if (mCheckbox.isChecked()) {
                UserSessionManager.getSessionData().setSkipValetTutorial(true);
            }

            openCarValetReservation();
        }

        if (appSection != null && appSection.equals("SUBSCRIPTION")) {
            if (mCheckbox.isChecked()) {
                UserSessionManager.getSessionData().setSkipSubscriptionTutorial(true);
            }

            openSubscription();
        }

        if (appSection != null && appSection.equals("STATION_BASED")) {
            if (mCheckbox.isChecked()) {
                UserSessionManager.getSessionData().setSkipStationBasedTutorial(true);
            }
        }

        // Every click outside station based info ends by closing the tutorial.
        finish();
    }

    /**
     * Builds one page per tutorial step from the cms_tutorial_item layout. The inflated layout is
     * both the page view and the key returned to the ViewPager.
     */
    public class TutorialPagerAdapter extends PagerAdapter {
        private Context context;

        public TutorialPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cms_tutorial_item, container, false);
            AppCompatImageView image = layout.findViewById(R.id.cms_tutorial_image);
            TextView title = layout.findViewById(R.id.cms_tutorial_title);
            TextView text = layout.findViewById(R.id.cms_tutorial_text);
            WebView mWebView = layout.findViewById(R.id.cms_tutorial_text_webview);

            CmsStep step = tutorial.getStepList().get(position);

            Picasso.get()
                    .load(step.getImage().getUrl())
                    .into(image);
            title.setText(Html.fromHtml(step.getTitolo(), Html.FROM_HTML_MODE_LEGACY));

            text.setText(Html.fromHtml(step.getTesto(), Html.FROM_HTML_MODE_LEGACY));

                dpToPx(18);

                String headerTxt = "<html>\n" +
                        "<head>\n" +
                        "    <style>\n" +
                        "        @font-face {\n" +
                        "            font-family: 'CustomFont';\n" +
                        "            src: url('font/sans_regular.ttf');\n" +
                        "        }\n" +
                        "        ul {\n" +
                        "               padding-left: 1.0em;\n" +
                        "        }\n" +
                        "        body {\n" +
                        "           font-family: 'CustomFont';\n" +
                        "           font-size: 18px;\n" +
                        "           margin: 0;\n" +
                        "           padding: 0;\n" +
                        "        }\n" +
                        "    </style>\n" +
                        "</head>\n" +
                        "<body>\n";

                StringBuilder sb = new StringBuilder();
                sb.append(headerTxt);
                sb.append(step.getTesto());
                sb.append("</body>" + "</html>");

                mWebView.loadDataWithBaseURL("file:///android_res/", sb.toString(), "text/html", "utf-8", null);

            // The page must be added to the container before it is returned; destroyItem removes
            // the same view.
            container.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            return tutorial.getStepList().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This matches because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Uses the system display density. For example, 18 dp at density 2.0 gives
         * Math.round(36.0), which is 36 px.
         */
        public int dpToPx(int dp) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return Math.round((float) dp * density);
        }
    }

    @Override
    public void onBackPressed() {
        // Do not allow back button
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
