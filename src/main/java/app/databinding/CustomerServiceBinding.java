/*
 * Gives typed, final references to the customer-service screen's views: a toolbar, a title and a
 * text, and two number blocks, green and black, each made of a LinearLayout container and two text
 * views. The inflate methods build the whole layout through the data binding library, which
 * returns the concrete subclass. That subclass's constructor fills these fields, and callers then
 * read them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CustomerServiceBinding extends androidx.databinding.ViewDataBinding {

    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView blackNumber;
    // Holder for public
    @NonNull
    public final android.widget.LinearLayout blackNumberContainer;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView blackNumberText;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView greenNumber;
    // Holder for public
    @NonNull
    public final android.widget.LinearLayout greenNumberContainer;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView greenNumberText;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    // Holder for public
    @NonNull
    public final View toolbar;
    // Protected Constructor
    protected CustomerServiceBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
  , androidx.appcompat.widget.AppCompatTextView blackNumber, android.widget.LinearLayout blackNumberContainer, androidx.appcompat.widget.AppCompatTextView blackNumberText
  , androidx.appcompat.widget.AppCompatTextView greenNumber, android.widget.LinearLayout greenNumberContainer, androidx.appcompat.widget.AppCompatTextView greenNumberText
  , androidx.appcompat.widget.AppCompatTextView text, androidx.appcompat.widget.AppCompatTextView title, View toolbar
    ) {
        // Fields and parameters are in alphabetical order of field name, and the subclass passes
        // its views in that order, not by slot.
        super(bindingComponent, root, localFieldCount);
        this.blackNumber = blackNumber;
        this.blackNumberContainer = blackNumberContainer;
        this.blackNumberText = blackNumberText;
        this.greenNumber = greenNumber;
        this.greenNumberContainer = greenNumberContainer;
        this.greenNumberText = greenNumberText;
        this.text = text;
        this.title = title;
        this.toolbar = toolbar;
    }
    // Inflation Methods
    @NonNull
    public static CustomerServiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Falls back to the library's default binding component, which is null unless the app has
        // set one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomerServiceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must place it, for example as an activity's content view.
        return (CustomerServiceBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garsalio.enjoy.R.layout.activity_contact_customer_service, null, false, bindingComponent);
    }
}
