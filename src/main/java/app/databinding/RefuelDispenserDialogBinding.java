/*
 * Gives typed references to a dialog's title and its RecyclerView of dispensers. The inflate
 * methods build the dialog layout through the data binding library with no parent. The returned
 * concrete subclass fills both fields, and the caller places the detached root itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RefuelDispenserDialogBinding extends androidx.databinding.ViewDataBinding {

    // Holder for public
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dispenserList;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    // Protected Constructor
    protected RefuelDispenserDialogBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
  , androidx.recyclerview.widget.RecyclerView dispenserList, androidx.appcompat.widget.AppCompatTextView title
    ) {
        // Parameters follow alphabetical field order, with dispenserList before title.
        super(bindingComponent, root, localFieldCount);
        this.dispenserList = dispenserList;
        this.title = title;
    }
    // Inflation Methods
    @NonNull
    public static RefuelDispenserDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the library's default binding component, which is null unless one was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RefuelDispenserDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RefuelDispenserDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garsalio.enjoy.R.layout.dialog_refuel_change_dispenser, null, false, bindingComponent);
    }
}
