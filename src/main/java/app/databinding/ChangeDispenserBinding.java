/*
 * Gives typed, final references to the three views of the change-dispenser layout, so callers need
 * no lookups by id. Only bind methods are offered: the caller inflates the layout itself, then
 * bind passes the root view and this layout's id to the data binding library, which builds the
 * concrete subclass that fills the fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ChangeDispenserBinding extends androidx.databinding.ViewDataBinding {

    // Holder for public
    @NonNull
    public final android.widget.LinearLayout container;
    // Holder for public
    @NonNull
    public final android.widget.ImageView hvoImage;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;
    // Protected Constructor
    protected ChangeDispenserBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
  , android.widget.LinearLayout container, android.widget.ImageView hvoImage, androidx.appcompat.widget.AppCompatTextView text
    ) {
        // Fields and parameters run in alphabetical order of field name, and a subclass must pass
        // its views in that same order.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.hvoImage = hvoImage;
        this.text = text;
    }
    // Bind Methods
    @NonNull
    public static ChangeDispenserBinding bind(@NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangeDispenserBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (ChangeDispenserBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, root, com.garsalio.enjoy.R.layout.layout_change_dispenser);
    }
}
