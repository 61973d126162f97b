/*
 * Shows one breaking-news card for a SubCategoryData item. bindSubCategory picks the translation
 * for the current locale and fills the title, description, icon and opacity. Tapping the close
 * icon notifies the callback and, when the card carries the don't-show-again flag, records the
 * card in the session's don't-show-again map. bindSubCategory must run before the close icon is
 * tapped, since the click handler uses the subCategory and callback it sets.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.system.model.TranslationsData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.squareup.picasso.Picasso;

import app.databinding.BreakingNewsBannerBinding;

import java.util.HashMap;

public class BreakingNewsBanner extends ConstraintLayout {
    private final Context context;
    private CallbackBreakingNewsBanner callback;


    private SubCategoryData subCategory;
    private BreakingNewsBannerBinding binding;


    public BreakingNewsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    private void init() {
        removeAllViews();
        // Inflated with no parent and then added, so the binding root's layout_ attributes are not
        // applied.
        binding = BreakingNewsBannerBinding.inflate(LayoutInflater.from(getContext()));
        binding.closeIcon.setOnClickListener(v -> {
            callback.onBannerClicked();
            // Remember that this card must not be shown again
            if (subCategory.isDontShowAgainFlagVisible()) {
                // The session map is read, changed and then passed back through
                // setDontShowAgainCards so the new key is stored.
                HashMap hashMap = UserSessionManager.getSessionData().getDontShowAgainCards();
                hashMap.put(CommonUtility.buildCardKey(subCategory.getIdCard()), true);
                UserSessionManager.getSessionData().setDontShowAgainCards(hashMap);
            }
        });
        addView(binding.getRoot());
    }

    public void bindSubCategory(SubCategoryData subCategory, CallbackBreakingNewsBanner callback) {
        this.subCategory = subCategory;
        setCallback(callback);
        // Every translation with the locale's language id is applied, so if several match, the
        // last one wins. The callback is set even when no translation matches.
        if (subCategory.getTranslations() != null && !subCategory.getTranslations().isEmpty()) {
            for (TranslationsData trans : subCategory.getTranslations()) {
                if (trans.getLanguageId() != null) {
                    if (trans.getLanguageId() == CommonUtility.localeRequestCode()) {
                        setTitle(trans.getHeader());
                        setDescription(trans.getText());
                        setCallback(callback);
                        setImgHyperLink(trans.getCardIconLink());
                        setCardOpacity(trans.getCardOpacity());
                    }
                }
            }
        }

    }

    public void setCallback(CallbackBreakingNewsBanner callback) {
        this.callback = callback;
    }

    public interface CallbackBreakingNewsBanner {
        void onBannerClicked();
    }


    /**
     * value is a percentage: "40" gives alpha 0.4 and "100" full opacity. "0", null or empty leave
     * the current alpha, and non-numeric text makes parseInt throw NumberFormatException.
     */
    public void setCardOpacity(String value) {
        if (value != null && !value.isEmpty()) {
            int opacity = Integer.parseInt(value);
            if (opacity != 0) {
                binding.getRoot().setAlpha(((float) opacity / 100));
            }
        }
    }

    public void setDescription(String breakingDescription) {
        if (breakingDescription != null && !breakingDescription.isEmpty()) {
            // The description is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            binding.breakingDescription.setText(Html.fromHtml(breakingDescription, Html.FROM_HTML_MODE_LEGACY));
        }
    }

    public void setImgHyperLink(String imgHyperLink) {
        if (imgHyperLink != null && !imgHyperLink.isEmpty()) {
            // Picasso loads the icon asynchronously and shows ic_layer_mappa until it arrives.
            Picasso.get()
                    .load(imgHyperLink)
                    .placeholder(R.drawable.ic_layer_mappa)
                    .into(binding.breakingIcon);
        }
    }

    /**
     * A null or empty title leaves the previous text, as the description and icon setters do.
     */
    public void setTitle(String breakingTitle) {
        if (breakingTitle != null && !breakingTitle.isEmpty()) {
            binding.breakingTitle.setText(breakingTitle);
        }
    }
}
