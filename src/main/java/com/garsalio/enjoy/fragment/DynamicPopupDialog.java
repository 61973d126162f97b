/*
 * Shows a popup pinned to the bottom of the screen that the user cannot cancel, built from a
 * SubCategoryData passed in the fragment arguments. onCreate reads the data and category back out
 * of the Bundle. onCreateView styles the window, binds the views and calls setupViews, which picks
 * the translation for the current locale and fills the title, HTML body, checkbox and action
 * buttons. It also starts ImageLoadTask to fetch the header image off the main thread. Each button
 * and the close image store the checkbox state in the session's popup-check map under an id built
 * from category, subcategory and popup id, then dismiss and notify the DismissListener.
 */
package com.garsalio.enjoy.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.activity.WebContentSecondaryActivity;
import com.garsalio.enjoy.service.system.model.Button;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.system.model.TranslationsData;
import app.support.AppUtils;
import com.garsalio.enjoy.utility.CommonUtility;
import app.support.BaseLogger;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class DynamicPopupDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_dynamic_popup_buttons_container)
    ViewGroup mButtonsContainer;
    @BindView(R.id.dialog_dynamic_popup_close_cta)
    ImageView mCloseImage;
    @BindView(R.id.dialog_dynamic_popup_main_img)
    ImageView mMainImage;
    @BindView(R.id.dialog_dynamic_popup_not_show_check)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.dialog_dynamic_popup_title_text)
    TextView mTitleText;
    @BindView(R.id.dialog_dynamic_popup_content_text)
    TextView mContentText;

    /**
     * Set only in onCreate from the arguments; when it is null, setupViews dismisses the dialog at
     * once.
     */
    private SubCategoryData subCategoryData;
    private String header;
    private String contentText;
    private String imageLink;
    /**
     * Optional; called after every dismiss this class triggers itself, whether from a button, the
     * close image or missing data.
     */
    private DismissListener dismissListener;
    /**
     * Stays null unless some translation's language id equals CommonUtility.localeRequestCode();
     * null makes setupViews dismiss.
     */
    private TranslationsData translation;
    private boolean dontShowAgain;
    /**
     * Read with Bundle.getInt, so it is 0 when the argument is absent; it is part of the key under
     * which the checkbox state is stored.
     */
    private Integer category;

    /**
     * Lets the host learn when the popup has closed itself; dismissals made from outside this
     * class do not call it.
     */
    public interface DismissListener {
        public void onDismiss();
    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound views. Takes the first
     * translation whose language id matches the locale code. With no data or no match it dismisses
     * and notifies, but still goes on to wire the close image and set view visibility.
     */
    private void setupViews() {
        if (subCategoryData != null) {
            if (subCategoryData.getTranslations() != null && subCategoryData.getTranslations().size() > 0) {
                for (TranslationsData translationsData : subCategoryData.getTranslations()) {
                    if (translationsData.getLanguageId() == CommonUtility.localeRequestCode()) {
                        translation = translationsData;
                        break;
                    }
                }
            }
            dontShowAgain = subCategoryData.isDontShowAgainFlagVisible();
            if (translation != null) {
                header = translation.getHeader();
                contentText = translation.getText();
                imageLink = translation.getImgHyperLink();
                if (translation.getButtons() != null && translation.getButtons().size() > 0) {
                    for (final Button buttonData : translation.getButtons()) {
                        // Each button is built in code, with AppButton used both as the theme
                        // wrapper and as the default style, so its look comes from that style
                        // rather than from a layout file.
                        android.widget.Button dynamicElementButton = new android.widget.Button(new ContextThemeWrapper(getBaseActivity(), R.style.AppButton),
                                null,
                                R.style.AppButton);
                        dynamicElementButton.setText(buttonData.getLabel());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The 15 is in raw pixels, not dp, and gives a fixed gap above each
                        // stacked button.
                        params.setMargins(0, 15, 0, 0);
                        dynamicElementButton.setLayoutParams(params);
                        // The colour arrives without a leading '#', and Color.parseColor then
                        // needs six or eight hex digits. Only a colour exactly equal to enjoy_red
                        // gets white text; every other colour gets font_grey.
                        String colour = "#" + buttonData.getColour();
                        if ((android.graphics.Color.parseColor(colour)) == (getResources().getColor(R.color.enjoy_red))) {
                            dynamicElementButton.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            dynamicElementButton.setTextColor(getResources().getColor(R.color.font_grey));
                        }

                        dynamicElementButton.setBackgroundColor(Color.parseColor(colour));
                        dynamicElementButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (buttonData.getHyperLink() != null && !buttonData.getHyperLink().isEmpty()) {
                                    if (buttonData.getHyperLink().startsWith("external-")) {
                                        String url = buttonData.getHyperLink().replace("external-", "");
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(browserIntent);
                                    } else if (buttonData.getHyperLink().startsWith("enjoy://openSection?section=")) {
                                        final String section = buttonData.getHyperLink()
                                                .replace("enjoy://openSection?section=", "");
                                        if (getBaseActivity() != null) {
                                            getBaseActivity().openSection(section);
                                        }
                                    } else {
                                        final Intent intent = new Intent(getBaseActivity(), WebContentSecondaryActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("com.garsalio.enjoy.webcontent_url", buttonData.getHyperLink());
                                        startActivityForResult(intent, -1);
                                    }
                                }

                                // The session map is changed in place and then set back, so every
                                // button press stores the current checkbox state under the built
                                // id; an unchecked box stores false.
                                final HashMap<String, Boolean> dontShowAgainMap =
                                        UserSessionManager.getSessionData().getDynamicPopupChecks();
                                dontShowAgainMap.put(CommonUtility.buildDynamicDialogId(category, subCategoryData.getSubCategory(), subCategoryData.getIdPopup()), mCheckBox.isChecked());

                                UserSessionManager.getSessionData().setDynamicPopupChecks(dontShowAgainMap);
                                dismiss();
                                if (dismissListener != null) {
                                    dismissListener.onDismiss();
                                }
                            }
                        });
                        mButtonsContainer.addView(dynamicElementButton);
                    }
                }
            } else {
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        } else {
            dismiss();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }

        // The close image records the checkbox the same way the buttons do, so closing without
        // pressing a button still stores the choice.
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HashMap<String, Boolean> dontShowAgainMap =
                        UserSessionManager.getSessionData().getDynamicPopupChecks();
                dontShowAgainMap.put(CommonUtility.buildDynamicDialogId(category, subCategoryData.getSubCategory(), subCategoryData.getIdPopup()), mCheckBox.isChecked());

                UserSessionManager.getSessionData().setDynamicPopupChecks(dontShowAgainMap);

                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        if (header != null) {
            mTitleText.setText(header);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }
        if (contentText != null) {
            // The body is parsed as HTML, so tags in the translation text become styled spans.
            mContentText.setText(Html.fromHtml(contentText), TextView.BufferType.SPANNABLE);
            mContentText.setVisibility(View.VISIBLE);
        } else {
            mContentText.setVisibility(View.GONE);
        }
        if (dontShowAgain) {
            mCheckBox.setVisibility(View.VISIBLE);
        } else {
            mCheckBox.setVisibility(View.GONE);
        }
        // The image first gets a fixed height derived from the screen width, so the layout has
        // room while the download runs; ImageLoadTask later resets it to wrap content.
        if (imageLink != null && !imageLink.isEmpty()) {
            mMainImage.setVisibility(View.VISIBLE);
            final DisplayMetrics metrics = new DisplayMetrics();
            getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int height = metrics.widthPixels;
            // Nine sixteenths of the screen width minus 150 pixels, in integer math: a
            // 1080-pixel-wide screen gives 9720 / 16 = 607, and 607 - 150 = 457.
            final int imageHeight = 9 * height / 16 - 150;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            mMainImage.setLayoutParams(params);
            mMainImage.requestLayout();
            new ImageLoadTask(mMainImage).execute(imageLink);
        } else {
            mMainImage.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads and decodes the image on a background thread, then hands it to the ImageView on
     * the main thread. It holds the view for the whole download.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        ImageView imageView;

        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Stays null if the URL is malformed, the connection fails or the bytes are not a
            // decodable image; the error is only logged.
            Bitmap bitmap = null;
            String urlLink = params[0];

            try {
                URL url = new URL(urlLink);
                InputStream inputStream = FirebasePerfUrlConnection.openStream(url);   // Download Image from URL
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                } finally {
                    // Closed in finally so the connection stream is released even when decoding
                    // throws.
                    inputStream.close();
                }
            } catch (Exception e) {
                BaseLogger.logMessage("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Replaces the placeholder height set in setupViews with wrap content, so the view
            // follows the bitmap's own proportions; a null result leaves the view empty.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.requestLayout();
            imageView.setImageBitmap(result);
        }
    }

    /**
     * The arguments go through a Bundle so they survive when the system recreates the fragment.
     * SubCategoryData must be Serializable, and category must not be null because putInt unboxes
     * it.
     */
    public static DynamicPopupDialog newInstance(SubCategoryData data, Integer category) {
        final DynamicPopupDialog dynamicPopupDialog = new DynamicPopupDialog();
        Bundle args = new Bundle();
        args.putSerializable("com.garsalio.enjoy.SUBCATEGORY_DATA", data);
        args.putInt("com.garsalio.enjoy.CATEGORY", category);
        dynamicPopupDialog.setArguments(args);
        return dynamicPopupDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subCategoryData = (SubCategoryData) getArguments().getSerializable("com.garsalio.enjoy.SUBCATEGORY_DATA");
            category = getArguments().getInt("com.garsalio.enjoy.CATEGORY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window dims what is behind it to 0.6, gets a transparent background so the layout's
        // own shape shows, drops the title and is pinned to the bottom of the screen.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        View rootView = inflater.inflate(R.layout.dialog_dynamic_popup, null);
        ButterKnife.bind(this, rootView);

        // Back presses and outside touches do nothing, so the popup closes only through a button,
        // the close image or missing data.
        this.setCancelable(false);

        this.setStyle(STYLE_NORMAL, R.style.AppTheme);
        // Runs after bind so the bound views exist.
        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Set this before the view is created to also be told when missing data makes setupViews
     * dismiss at once.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
