/*
 * Shows a car-valet tutorial, passed in the intent extras as a serialized object, as swipeable
 * pages with a dots indicator. onCreate binds the views and calls loadTutorialFromBundle, which
 * finishes the activity when the tutorial is missing and otherwise stores it and runs init. init
 * uses the tutorial's flags to show the checkbox and the skip button, attaches
 * TutorialPagerAdapter, and switches between the skip and start buttons as pages change. Either
 * button closes the screen, first saving the skip preference if the checkbox is ticked; the back
 * key does nothing.
 */
package com.garsalio.enjoy.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.cms.CarValetStep;
import com.garsalio.enjoy.service.cms.CarValetTutorial;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class CarValetTutorialActivity extends BaseActivity2 implements View.OnClickListener {

    @BindView(R.id.carvalet_tutorial_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.carvalet_tutorial_page_indicator)
    DotsIndicator mViewPagerIndicator;
    /**
     * Skip button, shown on every page except the last, and only when the tutorial is skippable.
     */
    @BindView(R.id.carvalet_tutorial_button_skip)
    AppCompatButton mButtonWhite;
    /**
     * Start button; the page listener makes it visible only on the final page.
     */
    @BindView(R.id.carvalet_tutorial_button_start)
    AppCompatButton mButtonYellow;

    @BindView(R.id.carvalet_tutorial_checkbox)
    CheckBox mCheckbox;

    /**
     * Set only in loadTutorialFromBundle; init and the adapter read it, so neither may run before
     * it is assigned.
     */
    private CarValetTutorial tutorial;
    int currentPage = 0;

    private void init(){
        // The "don't show again" checkbox is offered only when the tutorial enables it.
        if(tutorial.isNoShowAgain()) mCheckbox.setVisibility(View.VISIBLE);
        else mCheckbox.setVisibility(View.GONE);

        if(tutorial.isSkippable()) mButtonWhite.setVisibility(View.VISIBLE);
        else mButtonWhite.setVisibility(View.GONE);

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(this);

        // The offscreen limit equals the number of steps, so a created page stays alive and its
        // image is not reloaded when the user swipes back.
        mViewPager.setOffscreenPageLimit(tutorial.getStepList().size());
        mViewPager.setAdapter(adapter);
        mViewPagerIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                //nel caso la pagina è quella finale verrà mostrato solo il tasto GIALLO
                if(position == tutorial.getStepCount()-1){
                    mButtonWhite.setVisibility(View.GONE);
                    mButtonYellow.setVisibility(View.VISIBLE);
                }
                else{
                    //se la tutorial è skippabile mostro il btn WHITE e nascondo il GIALLO
                    if(tutorial.isSkippable()) mButtonWhite.setVisibility(View.VISIBLE);
                    else mButtonWhite.setVisibility(View.GONE);
                    mButtonYellow.setVisibility(View.GONE);
                }
            }
        });

        mButtonWhite.setOnClickListener(this);
        mButtonYellow.setOnClickListener(this);
    }

    private void loadTutorialFromBundle(Bundle extras) {
        // A missing bundle or key closes the screen without running init, so no view is configured
        // and the tutorial stays null.
        if(extras == null || !extras.containsKey("com.garsalio.enjoy.CAR_VALET_TUTORIAL")) finish();
        else{
            //carico il tutorial nell'oggetto java
            tutorial = (CarValetTutorial)extras.getSerializable("com.garsalio.enjoy.CAR_VALET_TUTORIAL");
            // init runs only here, after the tutorial has been read, because it dereferences the
            // tutorial.
            init();
        }
    }

    @Override
    public void onClick(View v) {
        // Skip and start share this handler; a ticked checkbox stores the skip flag in the session
        // before the screen closes.
        if(mCheckbox.isChecked()) UserSessionManager.getSessionData().setSkipValetTutorial(true);

        finish();
    }

    // Back navigation is disabled while the tutorial is shown
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_valet_tutorial);
        ButterKnife.bind(this);

        // getExtras can return null; loadTutorialFromBundle treats that the same as a missing
        // tutorial.
        loadTutorialFromBundle(getIntent().getExtras());
    }

    /**
     * Builds one page per tutorial step and uses the inflated layout itself as the page key.
     */
    public class TutorialPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private Context context;

        public TutorialPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return tutorial.getStepList().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching to the container because ViewPager expects
            // instantiateItem to add the view itself, as happens below.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.carvalet_tutorial_item, container, false);

            AppCompatImageView image = (AppCompatImageView)layout.findViewById(R.id.carvalet_tutorial_image);
            AppCompatTextView title = (AppCompatTextView)layout.findViewById(R.id.carvalet_tutorial_title);
            AppCompatTextView text = (AppCompatTextView)layout.findViewById(R.id.carvalet_tutorial_text);

            CarValetStep step = tutorial.getStepList().get(position);

            // Picasso loads the step image asynchronously from its URL into the image view.
            Picasso.get()
                    .load(step.getImage().getUrl())
                    .into(image);

            // Title and text hold HTML markup, which Html.fromHtml renders as styled text.
            title.setText(Html.fromHtml(step.getTitolo()));
            text.setText(Html.fromHtml(step.getTesto()));

            container.addView(layout);
            // Returning the view as its own key is what lets isViewFromObject compare by identity.
            return layout;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles; the dots indicator does not need them.
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
