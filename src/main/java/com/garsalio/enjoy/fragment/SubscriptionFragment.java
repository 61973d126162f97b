/*
 * Shows the user's minutes subscription on two pages held by a ViewSwitcher. The first page shows
 * either the current subscription (its state, recap, conditions and remaining minutes) or, when
 * there is none, CMS info and a list of subscription types. The second page shows the details of a
 * type picked from that list, with a button that starts the purchase. The host activity must
 * implement SubscriptionListener and pushes data in through showSubscription or refresh:
 * showSubscription stores the SubscriptionData and runs updateCurrentState, then populateInfo
 * reads the CMS content kept in UserSessionManager. A tap on a type row comes back through
 * onSubscriptionSelected, which fills the second page with populateTypeInfo and switches to it;
 * showPreviousContent and onResume switch back. The fields subscriptionData and editLocked are
 * shared by these methods, and the bound views exist only between onCreateView and onDestroyView.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.NewSubscriptionInfoAdapter;
import com.garsalio.enjoy.adapter.NewSubscriptionTypeAdapter;
import com.garsalio.enjoy.service.cms.CmsStep;
import com.garsalio.enjoy.service.cms.SubscriptionBulletList;
import com.garsalio.enjoy.service.cms.SubscriptionResponse;
import com.garsalio.enjoy.service.reservation.model.SubscriptionData;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.utility.ClickSpan;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.squareup.picasso.Picasso;

import app.support.BaseLogger;
import app.support.ErrorLogger;
import app.support.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the type adapter's click callback, so a tap on a row of mNoSubscriptionList arrives
 * in onSubscriptionSelected with that row's SubscriptionBulletList.
 */
public class SubscriptionFragment extends BaseFragment implements NewSubscriptionTypeAdapter.ViewHolderClicks {

    public static String TAG = "SubscriptionFragmentTAG";

    /**
     * Read from the CMS_TUTORIAL argument in onCreate. It stays false when the fragment was
     * created without arguments.
     */
    private boolean cmsTutorial;
    /**
     * The host context, cast in onAttach. Every call through it in this class is guarded by a null
     * check.
     */
    private SubscriptionListener listener;
    private Unbinder unbinder;

    /**
     * Old three-step info box: three fixed image, title and description slots. populateInfo fills
     * it only for a subscription without a type.
     */
    @BindView(R.id.box_info)
    View mInfoContainer;
    @BindView(R.id.info_img1)
    AppCompatImageView mStep1Image;
    @BindView(R.id.txt_info_title1)
    AppCompatTextView mStep1Title;
    @BindView(R.id.txt_info_desc1)
    AppCompatTextView mStep1Description;
    @BindView(R.id.info_img2)
    AppCompatImageView mStep2Image;
    @BindView(R.id.txt_info_title2)
    AppCompatTextView mStep2Title;
    @BindView(R.id.txt_info_desc2)
    AppCompatTextView mStep2Description;
    @BindView(R.id.info_img3)
    AppCompatImageView mStep3Image;
    @BindView(R.id.txt_info_title3)
    AppCompatTextView mStep3Title;
    @BindView(R.id.txt_info_desc3)
    AppCompatTextView mStep3Description;

    /**
     * Newer info box: a two-column grid of steps plus a notes banner. populateInfo uses it for a
     * subscription whose type has its own CMS entry.
     */
    @BindView(R.id.box_new_info)
    View mNewInfoContainer;
    @BindView(R.id.txt_newinfo_title)
    AppCompatTextView mNewInfoTitle;
    @BindView(R.id.list_new_info)
    RecyclerView mNewInfo;
    @BindView(R.id.ll_infobox)
    LinearLayout mInfoBox;
    @BindView(R.id.txt_infobox_title)
    AppCompatTextView mNewInfoBannerTitle;
    @BindView(R.id.txt_infobox_desc)
    AppCompatTextView mNewInfoBannerDescription;

    /**
     * The first child is the subscription page, which onResume always returns to. The second child
     * is the type detail page, which onSubscriptionSelected fills and shows.
     */
    @BindView(R.id.view_subscriptions)
    ViewSwitcher mViewSwitcher;
    /**
     * This view and mCurrentSubscriptionView are always toggled in opposite directions. One shows
     * the type list for users without a plan; the other shows the current plan.
     */
    @BindView(R.id.no_subscription_container)
    View mNoSubscriptionView;
    @BindView(R.id.ll_perk)
    View mCurrentSubscriptionView;
    @BindView(R.id.subscription_current_state)
    AppCompatTextView mCurrentState;
    @BindView(R.id.subscription_current_state_text)
    AppCompatTextView mCurrentStateText;
    @BindView(R.id.subscription_current_state_subtext)
    AppCompatTextView mCurrentStateSubText;
    @BindView(R.id.subscription_current_state_description)
    AppCompatTextView mCurrentStateDescription;
    @BindView(R.id.subscription_current_state_warning)
    AppCompatTextView mCurrentStateWarning;
    /**
     * List of purchasable subscription types. It is filled on each populateInfo call from the
     * HpDataV2 entries of the CMS response.
     */
    @BindView(R.id.list_subscriptions)
    RecyclerView mNoSubscriptionList;
    @BindView(R.id.ll_recap)
    View mRecapSubscription;
    @BindView(R.id.txt_recap_type)
    AppCompatTextView mRecapType;
    /**
     * Opens the subscription for editing. Its click handler and translucent overlay are set at the
     * end of updateCurrentState, according to editLocked.
     */
    @BindView(R.id.edit)
    View mEdit;
    @BindView(R.id.txt_recap_price)
    AppCompatTextView mSubscriptionPrice;
    @BindView(R.id.txt_recap_name)
    AppCompatTextView mSubscriptionName;
    @BindView(R.id.txt_recap_perk)
    AppCompatTextView mCurrentMinutesPurchased;
    @BindView(R.id.ll_recap_conditions_container)
    View mRecapConditionsContainer;
    @BindView(R.id.ll_recap_conditions_autorenewal_container)
    View mRecapConditionsAutorenewalContainer;
    @BindView(R.id.ll_recap_conditions_monthly)
    View mRecapConditionsMonthlyContainer;
    @BindView(R.id.txt_recap_conditions_monthly)
    AppCompatTextView mRecapConditionsMonthlyText;
    @BindView(R.id.ll_recap_conditions_vehicle_list)
    View mRecapConditionsVehicleListContainer;
    @BindView(R.id.img_recap_conditions_vehicle_list)
    AppCompatImageView mRecapConditionsVehicleListImg;
    @BindView(R.id.txt_recap_conditions_vehicle_list)
    AppCompatTextView mRecapConditionsVehicleListText;
    @BindView(R.id.ll_recap_info)
    View mRecapInfoContainer;
    @BindView(R.id.txt_recap_info)
    AppCompatTextView mRecapInfoText;
    @BindView(R.id.btn_recap)
    AppCompatButton mRecapCta;
    /**
     * Payment-method warning on the type detail page. Its visibility is set by populateTypeInfo
     * before anything else on that page.
     */
    @BindView(R.id.warning_payment_method)
    View mWarningPaymentMethod;
    /**
     * Circular gauge of remaining minutes. It receives a whole-number percentage computed in
     * updateCurrentState.
     */
    @BindView(R.id.progress_minutes)
    CircularProgressIndicator mProgressMinutes;
    @BindView(R.id.txt_minutes_remaining)
    AppCompatTextView mMinutesRemaining;
    @BindView(R.id.txt_minutes)
    AppCompatTextView mMinutes;
    @BindView(R.id.txt_minutes_remaining_label)
    AppCompatTextView mMinutesRemainingLabel;
    @BindView(R.id.txt_refunded_minutes_label)
    AppCompatTextView mRefundedMinutesLabel;

    /**
     * Views of the type detail page. All are written by populateTypeInfo from one
     * SubscriptionBulletList.
     */
    @BindView(R.id.txt_type_info_banner_title)
    AppCompatTextView mTypeInfoBannerTitle;
    @BindView(R.id.txt_type_info_banner_description)
    AppCompatTextView mTypeInfoBannerDescription;
    @BindView(R.id.txt_type_info_title)
    AppCompatTextView mTypeInfoTitle;
    @BindView(R.id.list_type_info)
    RecyclerView mTypeInfo;
    @BindView(R.id.txt_title)
    AppCompatTextView mTitle;
    @BindView(R.id.txt_desc)
    AppCompatTextView mDescription;
    @BindView(R.id.img_banner)
    AppCompatImageView mBannerImage;
    @BindView(R.id.txt_titolo_banner)
    AppCompatTextView mBannerTitle;
    @BindView(R.id.txt_desc_banner)
    AppCompatTextView mBannerDescription;
    @BindView(R.id.btn_book_now)
    AppCompatButton mBookNow;

    /**
     * Set only by showSubscription and never cleared, so it survives later refresh calls.
     * updateCurrentState dereferences it without a check, while populateInfo tolerates null.
     */
    private SubscriptionData subscriptionData;
    /**
     * Reset to false at the start of each updateCurrentState run. Certain sub-statuses set it to
     * true, and the end of that method reads it to decide whether mEdit responds to clicks.
     */
    private boolean editLocked = false;

    /**
     * Puts the flag in the fragment arguments. The framework restores them when it recreates the
     * fragment, and onCreate reads the flag back from there.
     */
    public static SubscriptionFragment newInstance(boolean cmsTutorial) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.garsalio.enjoy.CMS_TUTORIAL", cmsTutorial);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Attaching to a context that does not implement SubscriptionListener throws right away, with
     * a message naming the context. The failure happens here rather than at the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SubscriptionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement SubscriptionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the fragment is built with its plain constructor instead of
        // newInstance. In that case cmsTutorial keeps its default of false.
        if (getArguments() != null) {
            cmsTutorial = getArguments().getBoolean("com.garsalio.enjoy.CMS_TUTORIAL", false);
        }

        // Without this call, onOptionsItemSelected would not receive the FAQ menu item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, null);

        // Binds every @BindView field to the inflated hierarchy. No public method here may touch
        // those fields before this line runs.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null if onCreateView never ran. Unbinding clears the view fields so they
        // don't outlive the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The FAQ item opens the FAQ under the key "abbMinuti".
        if (item.getItemId() == R.id.activity_valet_faq) {
            getMainActivity().openFaq("abbMinuti");
            return true;
        }
        // Any other item returns false, so other handlers can still consume it.
        return false;
    }

    /**
     * Each time the fragment comes back into view, it drops back to the first switcher page. It
     * then notifies the host with the READ action and no subscription data.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Calling showPrevious only when not already on child 0 prevents the switcher from moving
        // off the first page.
        if (mViewSwitcher.getDisplayedChild() != 0) {
            mViewSwitcher.showPrevious();
        }

        if (listener != null) {
            listener.onSubscriptionSelected("READ", null);
        }
    }

    /**
     * Fills the info boxes and the type list from the CMS data in the session. A typed
     * subscription uses its own grid entry; a subscription without a type uses the old three-step
     * box. When subscriptionData is null, neither box's visibility is touched. Everything runs
     * inside one try block that logs any exception, so missing CMS data stops the filling midway
     * instead of crashing the screen.
     */
    private void populateInfo() {
        try {
            SubscriptionResponse subscriptionResponse = UserSessionManager.getSessionData().getSubscriptionCMSData();

            // Taken before the branches, because the type list at the end needs it whatever the
            // subscription state.
            List<SubscriptionBulletList> subscriptionBulletLists = subscriptionResponse.getHpDataV2();

            if(subscriptionData != null) {
                if (subscriptionData.getType() != null) {
                    // Looks up the CMS entry matching the subscription's type string. If there is
                    // no match, both info boxes keep their previous visibility.
                    SubscriptionBulletList subscriptionBulletList = UserSessionManager.getSessionData().getSubscriptionCMSData().getSubscriptionType(subscriptionData.getType());
                    if (subscriptionBulletList != null) {
                        mNewInfoContainer.setVisibility(View.VISIBLE);
                        mInfoContainer.setVisibility(View.GONE);
                        mNewInfo.setHasFixedSize(false);
                        // Two-column grid, matching the two-by-n step layout.
                        mNewInfo.setLayoutManager(new GridLayoutManager(getMainActivity(), 2));
                        mNewInfo.setAdapter(new NewSubscriptionInfoAdapter(subscriptionBulletList.getStepList()));
                        mNewInfoTitle.setText(subscriptionBulletList.getTitoloVantaggi());
                        // Note title and text arrive as HTML fragments and are rendered with the
                        // legacy parsing mode.
                        mNewInfoBannerTitle.setText(Html.fromHtml(subscriptionBulletList.getTitoloNote(), Html.FROM_HTML_MODE_LEGACY));
                        mNewInfoBannerDescription.setText(Html.fromHtml(subscriptionBulletList.getTestoNote(), Html.FROM_HTML_MODE_LEGACY));
                        mInfoBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Untyped subscriptions fall back to the old fixed three-slot box. Note that
                    // updateCurrentState has already forced these subscriptions to monthly with
                    // auto renewal.
                    mNewInfoContainer.setVisibility(View.GONE);
                    mInfoContainer.setVisibility(View.VISIBLE);
                    List<CmsStep> cmsSteps = UserSessionManager.getSessionData().getSubscriptionCMSData().getSubscriptionBulletList().getStepList();
                    // Only a step list of exactly three entries is drawn, one entry per fixed
                    // slot. With any other count, the slots are left untouched.
                    if (cmsSteps != null && cmsSteps.size() == 3) {
                        CmsStep cmsStep = cmsSteps.get(0);

                        // Picasso loads the image asynchronously and sets it on the view when
                        // ready.
                        Picasso.get().load(cmsStep.getImage().getUrl()).into(mStep1Image);
                        mStep1Title.setText(cmsStep.getTitolo());
                        mStep1Description.setText(Html.fromHtml(cmsStep.getTesto(), Html.FROM_HTML_MODE_LEGACY));

                        cmsStep = cmsSteps.get(1);

                        Picasso.get().load(cmsStep.getImage().getUrl()).into(mStep2Image);
                        mStep2Title.setText(cmsStep.getTitolo());
                        mStep2Description.setText(Html.fromHtml(cmsStep.getTesto(), Html.FROM_HTML_MODE_LEGACY));

                        cmsStep = cmsSteps.get(2);

                        Picasso.get().load(cmsStep.getImage().getUrl()).into(mStep3Image);
                        mStep3Title.setText(cmsStep.getTitolo());
                        mStep3Description.setText(Html.fromHtml(cmsStep.getTesto(), Html.FROM_HTML_MODE_LEGACY));

                        mInfoContainer.setVisibility(View.VISIBLE);

                        BaseLogger.logEnjoy("OLD CMS bullet list loaded");
                    }
                }
            }

            // The type list is rebuilt with a new adapter on every call. Passing this as the
            // callback routes row taps to onSubscriptionSelected.
            mNoSubscriptionList.setHasFixedSize(false);
            mNoSubscriptionList.setLayoutManager(new LinearLayoutManager(getMainActivity()));
            mNoSubscriptionList.setAdapter(new NewSubscriptionTypeAdapter(subscriptionBulletLists, null, this));
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Prepares the type detail page before the switcher shows it. A null list updates only the
     * payment warning.
     */
    private void populateTypeInfo(SubscriptionBulletList subscriptionBulletList) {
        // Examples for the condition below: with no cards the warning shows; with cards and a
        // prepaid default it shows; with cards and no default card it stays hidden.
        CardData card = UserSessionManager.getAppSession().getDefaultCard();
        // the warning stays hidden only with a payment method that is not a prepaid card
        if (UserSessionManager.getAppSession().hasCards() && (card == null || !card.isPrepaid())) {
            mWarningPaymentMethod.setVisibility(View.GONE);
        } else {
            mWarningPaymentMethod.setVisibility(View.VISIBLE);
        }
        if(subscriptionBulletList != null) {
            mTypeInfo.setHasFixedSize(false);
            // Vertical scrolling is turned off in this grid's layout manager, so the grid does not
            // scroll on its own within the page.
            mTypeInfo.setLayoutManager(
                    new GridLayoutManager(getMainActivity(), 2) {
                        @Override public boolean canScrollVertically() {
                            return false;
                        }
                    });
            mTypeInfo.setAdapter(new NewSubscriptionInfoAdapter(subscriptionBulletList.getStepList()));
            mTypeInfoBannerTitle.setText(Html.fromHtml(subscriptionBulletList.getTitoloNote(), Html.FROM_HTML_MODE_LEGACY));
            mTypeInfoBannerDescription.setText(Html.fromHtml(subscriptionBulletList.getTestoNote(), Html.FROM_HTML_MODE_LEGACY));
            mTypeInfoTitle.setText(subscriptionBulletList.getTitoloVantaggi());
            mTitle.setText(subscriptionBulletList.getTitolo());
            mDescription.setText(subscriptionBulletList.getSottotitolo());
            mBannerTitle.setText(subscriptionBulletList.getTitoloAttivazione());
            mBannerDescription.setText(subscriptionBulletList.getDescrizioneAttivazione());
            mBookNow.setText(subscriptionBulletList.getCtaAttivazione());
            Picasso.get().load(subscriptionBulletList.getImmagineAttivazione().getUrl()).into(mBannerImage);
            // The listener captures this call's list. Each call to populateTypeInfo replaces the
            // previous listener, so the button always buys the last type shown.
            mBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle carries the whole bullet list under SUBSCRIPTION_TYPE and a
                    // two-element array, note title then note text, under SUBSCRIPTION_BANNER. The
                    // purchase screen opens with both.
                    Bundle bundle = new Bundle(1);
                    bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_TYPE", subscriptionBulletList);
                    bundle.putStringArray("com.garsalio.enjoy.SUBSCRIPTION_BANNER", new String[]{subscriptionBulletList.getTitoloNote(), subscriptionBulletList.getTestoNote()});
                    getMainActivity().openSubscriptionPurchase(bundle);
                }
            });
        }
    }

    /**
     * Switches the first page to its no-subscription state without touching any subscription data.
     */
    private void showNoSubscription() {
        mNoSubscriptionView.setVisibility(View.VISIBLE);
        mCurrentSubscriptionView.setVisibility(View.GONE);
    }

    /**
     * Entry point for a user without a subscription. The view switches to the no-subscription
     * state in every case, and CMS content is filled or requested first.
     */
    public void refresh() {
        SubscriptionResponse subscriptionResponse = UserSessionManager.getSessionData().getSubscriptionCMSData();
        // populateInfo is run only when the HpDataV2 list exists. Otherwise the activity is asked
        // to fetch the CMS data, with a null argument.
        if (subscriptionResponse != null && subscriptionResponse.getHpDataV2() != null) {
            populateInfo();
        } else {
            getMainActivity().requestSubscriptionCms(null);
        }

        showNoSubscription();
    }

    /**
     * Entry point for a user with a subscription. updateCurrentState runs first because it can set
     * the monthly and auto-renewal flags on the data object.
     */
    public void showSubscription(SubscriptionData subscriptionData) {
        this.subscriptionData = subscriptionData;

        updateCurrentState();

        SubscriptionResponse subscriptionResponse = UserSessionManager.getSessionData().getSubscriptionCMSData();
        // Here the gate is the subscription bullet list rather than HpDataV2. When it is missing,
        // the CMS request goes through the activity instead.
        if (subscriptionResponse != null && subscriptionResponse.getSubscriptionBulletList() != null) {
            populateInfo();
        } else {
            getMainActivity().requestSubscriptionCms(null);
        }
    }

    /**
     * Renders the current plan from subscriptionData, which must be non-null. The steps run in
     * this order: reset the edit lock; default untyped plans; when a status is present, fill the
     * recap conditions, the vehicle line and the state texts; then the minutes gauge, the edit
     * lock and the type labels. Later steps overwrite texts set by earlier ones.
     */
    private void updateCurrentState() {
        // Each run starts unlocked, so a lock from an earlier sub-status does not linger after the
        // data changes.
        editLocked = false;
        // Hidden here and shown again only for typed plans at the end of this method.
        mCurrentMinutesPurchased.setVisibility(View.GONE);

        // Writes into the shared data object, so any later reader of subscriptionData sees these
        // untyped plans as monthly and auto-renewing.
        if(subscriptionData.getType() == null) {
            subscriptionData.setMonthly(true);
            subscriptionData.setAutoRenewal(true);
        }

        // With a null status the whole state block is skipped. Only the name, minutes and edit
        // sections below run, and container visibility stays as it was.
        if(subscriptionData.getStatus() != null) {
            mCurrentStateText.setText(getMainActivity().getString(R.string.subscription_active_label));
            mRecapInfoContainer.setVisibility(View.VISIBLE);
            // Monthly plans show either the price per month with the edit button, or, without
            // renewal, only the usage-period text with price and edit hidden.
            if(subscriptionData.getMonthly()) {
                if(subscriptionData.getAutoRenewal()) {
                    mRecapConditionsAutorenewalContainer.setVisibility(View.VISIBLE);
                    // Price formatted against the per-month unit string. The 1 is passed to
                    // FormatUtils as given.
                    mSubscriptionPrice.setText(FormatUtils.formatQuotient(subscriptionData.getPrice(),getMainActivity().getString(R.string.euro_month),1));
                    mRecapInfoText.setText(getString(R.string.subscription_info_renew));
                    mSubscriptionPrice.setVisibility(View.VISIBLE);
                    mRecapConditionsAutorenewalContainer.setVisibility(View.VISIBLE);
                    mEdit.setVisibility(View.VISIBLE);
                    mRecapConditionsMonthlyContainer.setVisibility(View.VISIBLE);
                    mRecapConditionsMonthlyText.setText(getString(R.string.duration_monthly));
                } else {
                    mRecapInfoText.setText(getString(R.string.subscription_info_no_renew));
                    mSubscriptionPrice.setVisibility(View.GONE);
                    mRecapConditionsAutorenewalContainer.setVisibility(View.GONE);
                    mEdit.setVisibility(View.GONE);
                    mRecapConditionsMonthlyContainer.setVisibility(View.VISIBLE);
                    mRecapConditionsMonthlyText.setText(getString(R.string.usage_duration_monthly));
                }
            } else {
                // Non-monthly plans need a positive duration in days. With a null or zero duration
                // only the conditions row is hidden, and the price, edit and renewal views keep
                // their earlier state.
                if(subscriptionData.getDuration() != null && subscriptionData.getDuration() > 0) {
                    if(subscriptionData.getAutoRenewal()) {
                        mRecapConditionsAutorenewalContainer.setVisibility(View.VISIBLE);
                        mRecapInfoText.setText(getString(R.string.subscription_info_renew));
                        mSubscriptionPrice.setVisibility(View.VISIBLE);
                        mRecapConditionsAutorenewalContainer.setVisibility(View.VISIBLE);
                        mEdit.setVisibility(View.VISIBLE);
                        // The duration serves both as the plural quantity and as the format
                        // argument. For example, 30 selects the "other" form and fills in 30.
                        mSubscriptionPrice.setText(FormatUtils.formatQuotient(subscriptionData.getPrice(), getMainActivity().getResources().getQuantityString(R.plurals._days, subscriptionData.getDuration(), subscriptionData.getDuration()), 1));
                        mRecapConditionsMonthlyContainer.setVisibility(View.VISIBLE);
                        mRecapConditionsMonthlyText.setText(mRecapConditionsMonthlyText.getContext().getResources().getQuantityString(R.plurals.duration_days, subscriptionData.getDuration(), subscriptionData.getDuration()));
                    } else {
                        mRecapInfoText.setText(getString(R.string.subscription_info_no_renew));
                        mSubscriptionPrice.setVisibility(View.GONE);
                        mRecapConditionsAutorenewalContainer.setVisibility(View.GONE);
                        mEdit.setVisibility(View.GONE);
                        mRecapConditionsMonthlyContainer.setVisibility(View.VISIBLE);
                        mRecapConditionsMonthlyText.setText(mRecapConditionsMonthlyText.getContext().getResources().getQuantityString(R.plurals.usage_duration_days, subscriptionData.getDuration(), subscriptionData.getDuration()));
                    }
                } else {
                    mRecapConditionsMonthlyContainer.setVisibility(View.GONE);
                }
            }

            // An empty or null vehicle list hides the row entirely.
            if(subscriptionData.getVehicleType() != null && subscriptionData.getVehicleType().size() > 0) {
                mRecapConditionsVehicleListContainer.setVisibility(View.VISIBLE);
                // A single entry equal to "all", in any letter case, is shown as the localized
                // "all" label instead of the raw value.
                if(subscriptionData.getVehicleType().size() == 1 && subscriptionData.getVehicleType().get(0).equalsIgnoreCase("all")) {
                    mRecapConditionsVehicleListText.setText(mRecapConditionsVehicleListText.getContext().getResources().getString(R.string.vehicle_label, mRecapConditionsVehicleListText.getContext().getResources().getString(R.string.vehicle_all)));
                } else {
                    // Entries are joined with slashes. For example, A and B give "A/B/", and the
                    // substring below cuts the final slash to leave "A/B".
                    StringBuilder builder = new StringBuilder();
                    for(String vehicleType: subscriptionData.getVehicleType()) {
                        builder.append(vehicleType);
                        builder.append("/");
                    }
                    // The list has at least one entry here, so the builder always ends with a
                    // slash for this to drop.
                    String vehicleList = builder.substring(0, builder.length() - 1);
                    mRecapConditionsVehicleListText.setText(mRecapConditionsVehicleListText.getContext().getResources().getString(R.string.vehicle_label, vehicleList));
                }
            } else {
                mRecapConditionsVehicleListContainer.setVisibility(View.GONE);
            }

            // CANCELLED has its own branch. ACTIVE and any other status value share the active
            // rendering.
            switch (subscriptionData.getStatus()) {
                case "CANCELLED":
                    // A cancelled plan changes the screen only when the renewal failed (RENEWAL_KO
                    // or IN_RENEWAL_KO). With any other sub-status, the recap filled above stays
                    // as it was.
                    if(subscriptionData.getSubStatus() != null && (subscriptionData.getSubStatus().equals("RENEWAL_KO") || subscriptionData.getSubStatus().equals("IN_RENEWAL_KO"))) {
                        mCurrentState.setText(getMainActivity().getString(R.string.subscription_cancelled_state));
                        mCurrentState.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_red));
                        mCurrentStateText.setText(getMainActivity().getString(R.string.subscription_cancelled_label));
                        mCurrentStateSubText.setVisibility(View.VISIBLE);
                        mCurrentStateSubText.setText(Html.fromHtml(getMainActivity().getString(R.string.subscription_cancelled_text),Html.FROM_HTML_MODE_LEGACY));
                        mCurrentStateDescription.setVisibility(View.GONE);
                        mRecapSubscription.setVisibility(View.GONE);
                        mEdit.setVisibility(View.GONE);
                        mRecapCta.setVisibility(View.VISIBLE);
                        mRecapCta.setText(getMainActivity().getString(R.string.subscription_new_purchase_cta));
                        // Starting a new purchase is handled locally: the first page switches to
                        // the type list with both info boxes hidden, and the host is not called.
                        mRecapCta.setOnClickListener((view) -> {
                            mNoSubscriptionView.setVisibility(View.VISIBLE);
                            mCurrentSubscriptionView.setVisibility(View.GONE);
                            mInfoContainer.setVisibility(View.GONE);
                            mNewInfoContainer.setVisibility(View.GONE);
                        });
                        mNoSubscriptionView.setVisibility(View.GONE);
                        mCurrentSubscriptionView.setVisibility(View.VISIBLE);
                    }
                    break;
                // From here on the expiration date drives the texts. It is parsed as a date only,
                // or with hours and minutes when a time is needed.
                case "ACTIVE":
                default:
                    mCurrentState.setText(getMainActivity().getString(R.string.subscription_active_state));
                    mCurrentState.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_green));
                    mCurrentStateText.setText(getMainActivity().getString(R.string.subscription_active_label));

                    String startDate = subscriptionData.getExpirationDate();
                    // These parse with the default time zone and format with the default locale.
                    // The long format therefore shows month names in the device language.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat longDateFormat = new SimpleDateFormat("dd MMMM yyyy");
                    SimpleDateFormat numericDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat subDateFormat =
                            new SimpleDateFormat("HH:mm");

                    // Auto-renewing plans show the renewal day in long form together with the
                    // midnight label.
                    if (subscriptionData.getAutoRenewal()) {
                        try {
                            Date date = format.parse(startDate);

                            mCurrentStateSubText.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_renewal_label), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date), getString(R.string.midnight))), Html.FROM_HTML_MODE_LEGACY));
                            mCurrentStateSubText.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (subscriptionData.getType() != null && subscriptionData.getType().equals("Drive")) {
                        // A non-renewing Drive plan shows the expiration time of day as well. The
                        // string must then include HH:mm; otherwise the second parse throws and
                        // the subtext is not updated.
                        try {
                            Date date = format.parse(startDate);
                            Date date1 = formatDateTime.parse(startDate);
                            String hour = subDateFormat.format(date1);
                            if (date != null) {
                                mCurrentStateSubText.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_no_renewal_label), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date), hour)), Html.FROM_HTML_MODE_LEGACY));
                                mCurrentStateSubText.setVisibility(View.VISIBLE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // Other non-renewing plans show the end-date label instead of a time.
                        try {
                            Date date = format.parse(startDate);

                            if (date != null) {
                                // The shown day is the one before expiration. For example, an
                                // expiration on the 10th of a month is shown as the 9th, at the
                                // end of that day.
                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                c.add(Calendar.DAY_OF_MONTH, -1);
                                date = c.getTime();

                                mCurrentStateSubText.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_no_renewal_label), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date), getString(R.string.end_date))), Html.FROM_HTML_MODE_LEGACY));
                                mCurrentStateSubText.setVisibility(View.VISIBLE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // The CTA only serves cancelled or failed-renewal states, both of which set it
                    // visible again themselves.
                    mRecapCta.setVisibility(View.GONE);

                    // When a sub-status is present, it refines the state set above and can
                    // overwrite the subtext and description.
                    if(subscriptionData.getSubStatus() != null) {
                        // These three sub-statuses lock editing. A CANCELLED sub-status also locks
                        // it, further down.
                        if(subscriptionData.getSubStatus().equals("IN_RENEWAL")
                                || subscriptionData.getSubStatus().equals("IN_RENEWAL_KO")
                                || subscriptionData.getSubStatus().equals("CANCELLED_BLOCKED_USER")) {
                            editLocked = true;
                        }
                        // Failed renewals go to the red branch at the end. Every other sub-status
                        // gets the active label plus a description chosen by the switch.
                        if (!subscriptionData.getSubStatus().equals("RENEWAL_KO") && !subscriptionData.getSubStatus().equals("IN_RENEWAL_KO")) {
                            mCurrentStateText.setText(getMainActivity().getString(R.string.subscription_active_label));

                            // This recomputes the subtext without the Drive-specific hour. For any
                            // plan with a sub-status, it replaces the text the earlier branch
                            // wrote.
                            if (subscriptionData.getAutoRenewal()) {
                                try {
                                    Date date = format.parse(startDate);

                                    mCurrentStateSubText.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_renewal_label), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date), getString(R.string.midnight))), Html.FROM_HTML_MODE_LEGACY));
                                    mCurrentStateSubText.setVisibility(View.VISIBLE);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Date date = format.parse(startDate);

                                    if (date != null) {
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(date);
                                        c.add(Calendar.DAY_OF_MONTH, -1);
                                        date = c.getTime();

                                        mCurrentStateSubText.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_no_renewal_label), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date), getString(R.string.end_date))), Html.FROM_HTML_MODE_LEGACY));
                                        mCurrentStateSubText.setVisibility(View.VISIBLE);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The description is visible by default with a green background. The
                            // cases below change the text, the color or the visibility.
                            mCurrentStateDescription.setVisibility(View.VISIBLE);
                            mCurrentStateDescription.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_semitransparent_green));
                            mRecapCta.setVisibility(View.GONE);

                            switch (subscriptionData.getSubStatus()) {
                                // Cancelled by an operator with a known effective date: yellow
                                // banner with a numeric date and the time. Any other cancellation:
                                // the day-before-expiration text, with the subtext hidden. Both
                                // lock editing and hide the recap info.
                                case "CANCELLED":
                                    if (subscriptionData.isModifiedByOperator() && subscriptionData.getEffectiveModifiedDate() != null) {
                                        mCurrentStateDescription.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_semitransparent_yellow));
                                        String date1Ext = subscriptionData.getExpirationDate();
                                        // Non-monthly plans use the effective modification date.
                                        // Monthly plans, or plans whose monthly flag is null, keep
                                        // the expiration date.
                                        if (subscriptionData.isMonthly() != null && !subscriptionData.isMonthly() && subscriptionData.getEffectiveModifiedDate() != null) {
                                            date1Ext = subscriptionData.getEffectiveModifiedDate();
                                        }
                                        try {
                                            Date date1 = format.parse(date1Ext);
                                            String date2Text = numericDateFormat.format(date1);
                                            String text = String.format(getMainActivity().getString(R.string.subscription_substatus_cancelled_by_operator), subscriptionData.getDescription(), date2Text);
                                            mCurrentStateDescription.setText(text);
                                            // This needs a time part in the expiration string.
                                            // Without one, the description above is already set,
                                            // but the subtext keeps its earlier text.
                                            Date dateTime = formatDateTime.parse(startDate);
                                            String hour = subDateFormat.format(dateTime);

                                            mCurrentStateSubText.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_no_renewal_label), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date1), hour)), Html.FROM_HTML_MODE_LEGACY));
                                            mCurrentStateSubText.setVisibility(View.VISIBLE);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Date date = format.parse(startDate);
                                            if (date != null) {
                                                Calendar c = Calendar.getInstance();
                                                c.setTime(date);
                                                c.add(Calendar.DAY_OF_MONTH, -1);
                                                date = c.getTime();

                                                mCurrentStateDescription.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_substatus_cancelled), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date), getString(R.string.end_date))), Html.FROM_HTML_MODE_LEGACY));
                                            }

                                            mCurrentStateSubText.setVisibility(View.GONE);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // A cancelled plan no longer renews, so the renewal info in
                                    // the recap is hidden.
                                    mRecapInfoContainer.setVisibility(View.GONE);

                                    editLocked = true;
                                    break;
                                // Both sub-statuses show the next charge amount and how many days
                                // remain until it.
                                case "PAYMENT_OK":
                                case "IN_RENEWAL":
                                    // show next charging
                                    try {
                                        Date date = format.parse(startDate);
                                        Calendar c = Calendar.getInstance();
                                        Date today = c.getTime();

                                        // diff is expiration minus now in milliseconds. convert
                                        // truncates toward zero, so 2.7 days ahead gives 2, and an
                                        // expiration 1.5 days ago gives -1, shown as 1 after abs.
                                        long diff = date.getTime() - today.getTime();
                                        final long DAYS = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                                        int days = Math.abs((int) DAYS);

                                        String renewalDaysText = getMainActivity().getResources().getQuantityString(R.plurals.subscription_renewal_days, days, days);

                                        // A positive new price replaces the current one. For
                                        // example, a price of 10 with a new price of 8 shows 8; a
                                        // new price of 0 or null keeps 10.
                                        Double price = subscriptionData.getPrice();
                                        if (subscriptionData.getNewPrice() != null && subscriptionData.getNewPrice() > 0) {
                                            price = subscriptionData.getNewPrice();
                                        }

                                        String renewalText = String.format(getMainActivity().getString(R.string.subscription_substatus_payment_ok), FormatUtils.formatQuotient(price, getMainActivity().getString(R.string.euro), 1), renewalDaysText);
                                        mCurrentStateDescription.setText(renewalText);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Blocked-user cancellation: a red banner with the
                                // day-before-expiration date, with the subtext and recap info
                                // hidden. Editing was already locked above and is locked again
                                // here.
                                case "CANCELLED_BLOCKED_USER":
                                    mCurrentStateSubText.setVisibility(View.GONE);
                                    mRecapInfoContainer.setVisibility(View.GONE);
                                    mCurrentStateDescription.setVisibility(View.VISIBLE);
                                    mCurrentStateDescription.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_semitransparent_red));
                                    try {
                                        Date date = format.parse(startDate);

                                        if (date != null) {
                                            Calendar c = Calendar.getInstance();
                                            c.setTime(date);
                                            c.add(Calendar.DAY_OF_MONTH, -1);
                                            date = c.getTime();

                                            mCurrentStateDescription.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_substatus_cancelled_by_system), String.format(getString(R.string.subscription_next_renewal_text), longDateFormat.format(date), getString(R.string.end_date))), Html.FROM_HTML_MODE_LEGACY));
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    editLocked = true;
                                    break;
                                // A successful renewal shows a fixed text on the default green
                                // banner.
                                case "RENEWAL_OK":
                                    mCurrentStateDescription.setText(getMainActivity().getString(R.string.subscription_substatus_renewal_ok));
                                    break;
                                // Operator changes get a yellow banner with text chosen by the
                                // applied change. Other changes show the new description and
                                // price, unless the campaign is the same.
                                case "MODIFIED":
                                    if (subscriptionData.isModifiedByOperator()) {
                                        mCurrentStateDescription.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_semitransparent_yellow));
                                        String type = subscriptionData.getAppliedChange();
                                        switch (type) {
                                            // Both product variants show the date numerically.
                                            // Only PRICE_PRODUCTS adds the description, the new
                                            // price and a period word.
                                            case "PRICE_PRODUCTS":
                                            case "PRODUCTS":
                                                // effective date if not monthly, expiration date otherwise
                                                String date1Ext = subscriptionData.getExpirationDate();
                                                if (subscriptionData.isMonthly() != null && !subscriptionData.isMonthly() && subscriptionData.getEffectiveModifiedDate() != null) {
                                                    date1Ext = subscriptionData.getEffectiveModifiedDate();
                                                }

                                                try {
                                                    Date date1 = format.parse(date1Ext);
                                                    String date1Text = numericDateFormat.format(date1);
                                                    // The string key is chosen once here. The PRODUCTS
                                                    // format receives only the date.
                                                    int noReferentKey = subscriptionData.getAppliedChange().equals("PRICE_PRODUCTS") ?
                                                            R.string.subscription_substatus_modified_date_price :
                                                            R.string.subscription_substatus_modified_date_no_price;

                                                    String noReferent = "";
                                                    // The period word is the lowercased month hint for
                                                    // monthly plans, or "N days" for a positive
                                                    // duration, for example 15 gives the plural form
                                                    // filled with 15. Otherwise it stays empty.
                                                    if (subscriptionData.getAppliedChange().equals("PRICE_PRODUCTS")) {
                                                        if (subscriptionData.isMonthly())
                                                            noReferent = getMainActivity().getResources().getString(R.string.registration_personal_data_month_hint).toLowerCase();
                                                        else if (subscriptionData.getDuration() != null && subscriptionData.getDuration() > 0)
                                                            noReferent = getMainActivity().getResources().getQuantityString(R.plurals._days, subscriptionData.getDuration(), subscriptionData.getDuration());
                                                        noReferent = String.format(getMainActivity().getString(noReferentKey), date1Text, subscriptionData.getDescription(), FormatUtils.formatQuotient(subscriptionData.getNewPrice(), getMainActivity().getString(R.string.euro), 1), noReferent);
                                                    } else {
                                                        noReferent = String.format(getMainActivity().getString(noReferentKey), date1Text);
                                                    }

                                                    mCurrentStateDescription.setText(noReferent);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            // A price-only change uses the expiration date rather
                                            // than the effective date. It is skipped when no new
                                            // price is set, which leaves the green default text.
                                            case "PRICE":
                                                if (subscriptionData.getNewPrice() != null) {
                                                    try {
                                                        String noReferent = "";
                                                        if (subscriptionData.isMonthly())
                                                            noReferent = getMainActivity().getResources().getString(R.string.registration_personal_data_month_hint).toLowerCase();
                                                        else if (subscriptionData.getDuration() != null && subscriptionData.getDuration() > 0)
                                                            noReferent = getMainActivity().getResources().getQuantityString(R.plurals._days, subscriptionData.getDuration(), subscriptionData.getDuration());

                                                        Date date = format.parse(startDate);
                                                        noReferent = String.format(getMainActivity().getString(R.string.subscription_substatus_modified_price), numericDateFormat.format(date), subscriptionData.getDescription(), FormatUtils.formatQuotient(subscriptionData.getNewPrice(), getMainActivity().getString(R.string.euro), 1), noReferent);

                                                        mCurrentStateDescription.setText(noReferent);
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                break;
                                        }
                                    } else {
                                        String newDescription = String.format(getMainActivity().getString(R.string.subscription_substatus_modified), subscriptionData.getNewDescritpion(), FormatUtils.formatQuotient(subscriptionData.getNewPrice(), getMainActivity().getString(R.string.euro), 1));
                                        mCurrentStateDescription.setText(newDescription);

                                        // When the new campaign id equals the current one, the
                                        // description is hidden. A null new campaign id keeps it
                                        // visible.
                                        if (subscriptionData.getNewCampaignId() != null && subscriptionData.getNewCampaignId().equals(subscriptionData.getCampaignId())) {
                                            mCurrentStateDescription.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                // Any unlisted sub-status shows no description at all.
                                default:
                                    mCurrentStateDescription.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            // Failed renewal: red label and banner, recap info hidden, a link in
                            // the subtext that leads to payment settings, and a renew button.
                            mCurrentStateText.setText(getMainActivity().getString(R.string.subscription_renewal_ko_label));

                            mCurrentStateSubText.setText(getMainActivity().getString(R.string.subscription_renewal_ko_text));
                            mCurrentStateSubText.setVisibility(View.VISIBLE);

                            mRecapInfoContainer.setVisibility(View.GONE);

                            // The handler passed here decides where a tap leads: to the payment
                            // method list when the session holds at least one card, otherwise to
                            // payment verification.
                            ClickSpan.linkTextViewWithUnderline(mCurrentStateSubText, getString(R.string.subscription_renewal_ko_text_underlined), true, getMainActivity().getColor(R.color.font_black), new ClickSpan.OnClickListener() {
                                @Override
                                public void onSpanClick() {
                                    if(UserSessionManager.getAppSession().getCardData() != null && UserSessionManager.getAppSession().getCardData().size() > 0) {
                                        getMainActivity().openPaymentMethodList();
                                    } else {
                                        getMainActivity().openPaymentVerification();
                                    }
                                }
                            });

                            mCurrentStateDescription.setVisibility(View.VISIBLE);
                            mCurrentStateDescription.setBackgroundDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.background_corner_radius_semitransparent_red));
                            mCurrentStateDescription.setText(getMainActivity().getString(R.string.subscription_renewal_ko_description));

                            // The renew button asks for confirmation in a dialog. Only the confirm
                            // button hands the current data to the host with the PURCHASE action.
                            mRecapCta.setVisibility(View.VISIBLE);
                            mRecapCta.setText(getMainActivity().getString(R.string.subscription_renew_cta));
                            mRecapCta.setOnClickListener((view) -> {
                                String title = getString(R.string.subscription_renewal_title);
                                String text = getString(R.string.subscription_renewal_description);
                                String positive = getString(R.string.confirm);
                                String negative = getString(R.string.close);

                                MessageDialog.SingleButtonCallback callback = (dialog) -> {
                                    if (listener != null) {
                                        listener.onSubscriptionSelected("PURCHASE", subscriptionData);
                                    }

                                    return true;
                                };

                                getMainActivity().showMessageDialog(R.drawable.ic_alert_2, title, text, positive, callback, negative, null, false);
                            });
                        }
                    }

                    // Any status other than CANCELLED ends on the current-plan view, whatever the
                    // sub-status.
                    mNoSubscriptionView.setVisibility(View.GONE);
                    mCurrentSubscriptionView.setVisibility(View.VISIBLE);

                    break;
            }
        }

        // The generic name combines the description and the purchased minutes. Typed plans
        // overwrite it with the description alone at the end of this method.
        mSubscriptionName.setText(String.format(getMainActivity().getString(R.string.subscription_name), subscriptionData.getDescription(), subscriptionData.getMinutesPurchased()));

        // Remaining minutes are shown net of refunded minutes. For example, 50 remaining with 20
        // refunded shows 30, with a separate label for the refund.
        boolean refundedMinutesAvailable_ = false;
        int minutesRemaining = subscriptionData.getRemainingMinutes();
        if (subscriptionData.getMinutesRefunded() != null && subscriptionData.getMinutesRefunded() > 0) {
            minutesRemaining -= subscriptionData.getMinutesRefunded();
            refundedMinutesAvailable_ = true;
        }
        mMinutesRemaining.setText(String.valueOf(minutesRemaining));
        mMinutes.setText(String.format(getMainActivity().getString(R.string.minutes_purchased), subscriptionData.getMinutesPurchased()));

        // Percentage of purchased minutes still left. For example, 30 of 120 gives 25. A value
        // such as 0.4 is raised to 1 so a small balance still shows, and the int cast then drops
        // any fraction, so 33.3 becomes 33.
        float progress = minutesRemaining * 100.0f / subscriptionData.getMinutesPurchased();
        if (progress < 1 && progress > 0)
            progress = 1;
        BaseLogger.logEnjoy(String.valueOf(progress));
        mProgressMinutes.setProgress((int) progress);
        mProgressMinutes.setIndicatorColor(getMainActivity().getColor(R.color.green_voucher));
        mMinutesRemainingLabel.setText(getMainActivity().getString(R.string.subscription_minutes_remaining_label));

        // The refund label appears only when refunded minutes are positive. Its text uses the
        // plural form for that count.
        if (!refundedMinutesAvailable_)
            mRefundedMinutesLabel.setVisibility(View.GONE);
        else {
            mRefundedMinutesLabel.setText(Html.fromHtml(String.format(getMainActivity().getString(R.string.subscription_refunfed_minutes_text), getMainActivity().getResources().getQuantityString(R.plurals.subscription_refunfed_minutes, subscriptionData.getMinutesRefunded(), subscriptionData.getMinutesRefunded())), Html.FROM_HTML_MODE_LEGACY));
            mRefundedMinutesLabel.setVisibility(View.VISIBLE);
        }

        //if minutes currently remaining are 0 switch to refunded minutes, if any
        if (minutesRemaining <= 0 && refundedMinutesAvailable_) {
            // Example: 15 remaining with 20 refunded first gives -5. The gauge then shows 15 of
            // 20, a progress of 75, in yellow, with the refunded-minutes label.
            minutesRemaining = subscriptionData.getRemainingMinutes();
            mMinutesRemaining.setText(String.valueOf(minutesRemaining));
            mRefundedMinutesLabel.setVisibility(View.GONE);
            mMinutes.setText(String.format(getMainActivity().getString(R.string.minutes_purchased), subscriptionData.getMinutesRefunded()));

            progress = minutesRemaining * 100.0f / subscriptionData.getMinutesRefunded();
            if (progress < 1 && progress > 0)
                progress = 1;
            BaseLogger.logEnjoy(String.valueOf(progress));
            mProgressMinutes.setProgress((int) progress);
            mProgressMinutes.setIndicatorColor(getMainActivity().getColor(R.color.yellow));

            mMinutesRemainingLabel.setText(getMainActivity().getString(R.string.subscription_minutes_refunded_label));
        }

        // A locked plan gets a translucent white overlay and loses its click handler, so taps on
        // mEdit do nothing.
        if (editLocked) {
            mEdit.setForeground(new ColorDrawable(ContextCompat.getColor(getMainActivity(), R.color.alpha_white)));
            mEdit.setOnClickListener(null);
        } else {
            mEdit.setForeground(null);
            // When unlocked, a tap passes the current data to the host under SUBSCRIPTION_DATA.
            mEdit.setOnClickListener((view) -> {
                if (listener != null) {
                    Bundle bundle = new Bundle(1);
                    bundle.putSerializable("com.garsalio.enjoy.SUBSCRIPTION_DATA", subscriptionData);
                    listener.onSubscriptionOpened(bundle);
                }
            });
        }

        // Typed plans show the type name, the bare description and a minutes line. Type strings
        // other than Daily and Drive keep the generic minutes label.
        if(subscriptionData.getType() != null) {
            mRecapType.setText(String.format(getString(R.string.new_subscription_your_plan), subscriptionData.getType()));
            mSubscriptionName.setText(subscriptionData.getDescription());
            mCurrentMinutesPurchased.setVisibility(View.VISIBLE);
            switch (subscriptionData.getType()) {
                // Daily plans express purchased minutes as a daily allowance, using the plural
                // form for that number.
                case "Daily":
                    mCurrentMinutesPurchased.setText(getResources().getQuantityString(R.plurals.daily_minutes, subscriptionData.getMinutesPurchased(), subscriptionData.getMinutesPurchased()));
                    mMinutesRemainingLabel.setText(getMainActivity().getString(R.string.subscription_minutes_remaining_label_daily));
                    break;
                // Drive plans word the allowance as monthly or total, following the monthly flag.
                case "Drive":
                    if(subscriptionData.getMonthly()) {
                        mCurrentMinutesPurchased.setText(getResources().getQuantityString(R.plurals.subscription_monthly_minutes, subscriptionData.getMinutesPurchased(), subscriptionData.getMinutesPurchased()));
                    } else {
                        mCurrentMinutesPurchased.setText(getResources().getQuantityString(R.plurals.subscription_total_minutes, subscriptionData.getMinutesPurchased(), subscriptionData.getMinutesPurchased()));
                    }
                    mMinutesRemainingLabel.setText(getMainActivity().getString(R.string.subscription_minutes_remaining_label_drive));
                    break;
            }
        }
    }

    /**
     * Called by the type adapter. The detail page must be filled before the switcher moves to it,
     * and the host is then told that loading is on.
     */
    @Override
    public void onSubscriptionSelected(SubscriptionBulletList bulletList) {
        populateTypeInfo(bulletList);
        mViewSwitcher.showNext();

        if (listener != null) {
            listener.onLoadingChanged(true);
        }
    }

    /**
     * Goes back only from the detail page. On the first page it does nothing and does not notify
     * the host.
     */
    public void showPreviousContent() {
        // The loading-off callback is sent only when the page actually changes, which pairs it
        // with the loading-on call in onSubscriptionSelected.
        if (mViewSwitcher.getDisplayedChild() > 0) {
            mViewSwitcher.showPrevious();

            if (listener != null) {
                listener.onLoadingChanged(false);
            }
        }
    }
}
