/*
 * Exposes the views of the assistance call fragment as public final fields and inflates that
 * layout into a binding. The fields form two parallel groups, a plain set and one suffixed En, and
 * each group has its own container, left and right icons and two texts. Both inflate overloads go
 * through ViewDataBinding.inflateInternal with no parent and no attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;

public abstract class FragmentAssistanceCallBinding extends ViewDataBinding {
    public final LinearLayout assistanceCallEnContainer;
    public final LinearLayout assistanceCallItaContainer;
    public final ScrollView refuelingScroll;
    public final AppCompatImageView vehicleImageCenter;
    public final ImageView leftIcon;
    public final ImageView leftIconEn;
    public final ImageView rightIcon;
    public final ImageView rightIconRed;
    public final androidx.appcompat.widget.AppCompatTextView text;
    public final androidx.appcompat.widget.AppCompatTextView text2;
    public final androidx.appcompat.widget.AppCompatTextView text2En;
    public final androidx.appcompat.widget.AppCompatTextView textEn;
    protected FragmentAssistanceCallBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                            final LinearLayout assistanceCallEnContainer, final LinearLayout assistanceCallItaContainer,
                                            final ScrollView refuelingScroll, final AppCompatImageView vehicleImageCenter, final ImageView leftIcon,
                                            final ImageView leftIconEn, final ImageView rightIcon, final ImageView rightIconRed,
                                            final androidx.appcompat.widget.AppCompatTextView text, final androidx.appcompat.widget.AppCompatTextView text2,
                                            final androidx.appcompat.widget.AppCompatTextView text2En, final androidx.appcompat.widget.AppCompatTextView textEn) {
        // Arguments are positional. Four ImageViews and four AppCompatTextViews arrive in a row,
        // so a swapped pair, such as text and textEn, compiles but binds the view from the other
        // group.
        super(_bindingComponent, _root, _localFieldCount);
        this.assistanceCallEnContainer = assistanceCallEnContainer;
        this.assistanceCallItaContainer = assistanceCallItaContainer;
        this.refuelingScroll = refuelingScroll;
        this.vehicleImageCenter = vehicleImageCenter;
        this.leftIcon = leftIcon;
        this.leftIconEn = leftIconEn;
        this.rightIcon = rightIcon;
        this.rightIconRed = rightIconRed;
        this.text = text;
        this.text2 = text2;
        this.text2En = text2En;
        this.textEn = textEn;
    }

    @NonNull
    public static FragmentAssistanceCallBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAssistanceCallBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final Object component) {
        // With no parent, the root gets no parent layout params and the caller must attach
        // getRoot() itself. The cast also requires the layout to be bound to a subclass of this
        // type.
        return (FragmentAssistanceCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_assistance_call,
                null, false, component);
    }
}
