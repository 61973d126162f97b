/*
 * Gives typed access to the banner layout's title, description, icon and close icon, all set once
 * through the protected constructor. Both inflate methods create the layout without a parent, the
 * short one filling in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class BreakingNewsBannerBinding extends ViewDataBinding {
    /**
     * Nothing here sets text, images or listeners, so callers fill the title and description and
     * wire the close icon themselves.
     */
    public final AppCompatTextView breakingDescription;

    public final AppCompatImageView breakingIcon;

    public final AppCompatTextView breakingTitle;

    public final AppCompatImageView closeIcon;

    protected BreakingNewsBannerBinding(Object localFieldDefault, View root, int localFieldCount,
            AppCompatTextView breakingDescription, AppCompatImageView breakingIcon,
            AppCompatTextView breakingTitle, AppCompatImageView closeIcon) {
        super(localFieldDefault, root, localFieldCount);
        this.breakingDescription = breakingDescription;
        this.breakingIcon = breakingIcon;
        this.breakingTitle = breakingTitle;
        this.closeIcon = closeIcon;
    }

    /**
     * Inflates the layout_breaking_news_banner layout with the default binding component.
     */
    public static BreakingNewsBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout_breaking_news_banner layout and binds its views.
     */
    public static BreakingNewsBannerBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent the banner root comes back unattached and without parent layout params,
        // so the caller must add it to a container.
        return ViewDataBinding.<BreakingNewsBannerBinding>inflateInternal(inflater, R.layout.layout_breaking_news_banner, null, false, component);
    }
}
