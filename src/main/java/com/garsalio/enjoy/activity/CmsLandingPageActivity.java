/*
 * Shows a landing page whose image, title, subtitle, body text and link come from the van sharing
 * landing content in the session data. Continue opens van sharing with the extras this activity
 * was started with and then closes this screen; cancel only closes it. The link either opens an
 * external URL through ACTION_VIEW or an in-app web page built for the active city.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.cms.VanSharingLanding;
import com.squareup.picasso.Picasso;

import app.support.AppUtils;

public class CmsLandingPageActivity extends BaseEnjoyActivity implements View.OnClickListener {

    @BindView(R.id.activity_landing_cancel)
    AppCompatButton mCancel;
    @BindView(R.id.activity_landing_confirm)
    AppCompatButton mContinue;
    @BindView(R.id.activity_landing_image)
    AppCompatImageView mImage;
    @BindView(R.id.activity_landing_link)
    AppCompatTextView mLink;
    @BindView(R.id.activity_landing_subtitle)
    AppCompatTextView mSubTitle;
    @BindView(R.id.activity_landing_text)
    AppCompatTextView mText;
    @BindView(R.id.activity_landing_title)
    AppCompatTextView mTitle;

    /**
     * Intent extras captured in onCreate and passed unchanged to openVanSharing. This is null when
     * the starting intent carried no extras.
     */
    private Bundle extras;

    /**
     * Any view that sends its clicks to this listener simply closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);
        setupToolbar();

        extras = getIntent().getExtras();
        setupContent();
    }

    private void setupContent() {
        final VanSharingLanding vanSharingLanding = UserSessionManager.getSessionData().getVanSharingLanding().getVanSharingLanding();
        Picasso.get()
                .load(vanSharingLanding.getImage().getUrl())
                .into(mImage);
        // Title, subtitle and body arrive as HTML in the content and are rendered with legacy HTML
        // parsing.
        mTitle.setText(Html.fromHtml(vanSharingLanding.getTitolo(), Html.FROM_HTML_MODE_LEGACY));
        mSubTitle.setText(Html.fromHtml(vanSharingLanding.getSottotitolo(), Html.FROM_HTML_MODE_LEGACY));
        mText.setText(Html.fromHtml(vanSharingLanding.getTesto(), Html.FROM_HTML_MODE_LEGACY));

        SpannableString linkSpan = new SpannableString(vanSharingLanding.getLinkText());
        Object underlineSpan = new UnderlineSpan();
        // The underline spans the whole link text, from index 0 to its length, with no span flags.
        linkSpan.setSpan(underlineSpan, 0, vanSharingLanding.getLinkText().length(), 0);
        mLink.setText(linkSpan);

        mLink.setOnClickListener(view -> {
            if (vanSharingLanding.isExternal()) {
                String url = "https://portal.example" + vanSharingLanding.getLinkUrl();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                // Internal link: the active city's context, or null when no city is active, feeds
                // the station based URL, which opens in WebContentActivity. CLEAR_TOP closes any
                // activities above an existing WebContentActivity in the task.
                final String context = UserSessionManager.getSessionData().getCurrentActiveCity() != null ? UserSessionManager.getSessionData().getCurrentActiveCity().getContext() : null;
                String url = AppUtils.buildStationBasedUrl(vanSharingLanding.getLinkUrl(), context, null);
                Intent i = new Intent(CmsLandingPageActivity.this, WebContentActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("com.garsalio.enjoy.webcontent_url", url);
                startActivity(i);
            }
        });

        // Finishing right after opening van sharing removes this landing page from the back stack.
        mContinue.setOnClickListener(view -> {
            openVanSharing(extras);
            finish();
        });

        mCancel.setOnClickListener(view -> {
            finish();
        });
    }
}
