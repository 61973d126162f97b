/*
 * Gives typed references to one FAQ list row: a title, a text and an arrow image. The inflate
 * methods take a parent and attachToRoot, as LayoutInflater does, so an adapter can build each
 * row. The library returns the concrete subclass, whose constructor fills the fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FaqListItemBinding extends androidx.databinding.ViewDataBinding {

    // Holder for public
    @NonNull
    public final android.widget.ImageView faqArrow;
    // Holder for public
    @NonNull
    public final android.widget.TextView text;
    // Holder for public
    @NonNull
    public final android.widget.TextView title;
    // Protected Constructor
    protected FaqListItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
  , android.widget.ImageView faqArrow, android.widget.TextView text, android.widget.TextView title
    ) {
        // Parameters follow the fields' alphabetical order, and the subclass matches that order.
        super(bindingComponent, root, localFieldCount);
        this.faqArrow = faqArrow;
        this.text = text;
        this.title = title;
    }
    // Inflation Methods
    @NonNull
    public static FaqListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FaqListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing the parent with attachToRoot false gives the row its parent's LayoutParams
        // without adding it, leaving that step to the list.
        return (FaqListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garsalio.enjoy.R.layout.list_item_faq, root, attachToRoot, bindingComponent);
    }
}
