/*
 * Stores the dialog layout's title, message text, image, close icon, positive and negative buttons
 * and two container layouts as final view references. Instances come from the two inflate methods,
 * which inflate dialog_message_ce_fase_2 without a parent; the one-argument form supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.MultipleFontTextView;

public abstract class DialogMessageBinding extends ViewDataBinding {
    public final LinearLayout buttonNewStyleLayout;
    public final AppCompatImageView closeIcon;
    public final LinearLayout customLayout;
    public final ImageView image;
    public final Button negativeButton;
    public final Button positiveButton;
    /**
     * Typed as MultipleFontTextView, so the view a subclass passes must be of that class, or the
     * cast feeding this argument throws ClassCastException.
     */
    public final MultipleFontTextView messageText;
    public final TextView title;

    protected DialogMessageBinding(Object localFieldDefault, View root, int localFieldCount,
            LinearLayout buttonNewStyleLayout, AppCompatImageView closeIcon,
            LinearLayout customLayout, ImageView image, Button negativeButton, Button positiveButton,
            MultipleFontTextView messageText, TextView title) {
        super(localFieldDefault, root, localFieldCount);
        this.buttonNewStyleLayout = buttonNewStyleLayout;
        this.closeIcon = closeIcon;
        this.customLayout = customLayout;
        this.image = image;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.messageText = messageText;
        this.title = title;
    }

    /**
     * Inflates the dialog_message_ce_fase_2 layout with the default binding component.
     */
    public static DialogMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the dialog_message_ce_fase_2 layout and binds its views.
     */
    public static DialogMessageBinding inflate(LayoutInflater inflater,
            Object component) {
        // The root comes back detached and without parent layout params, so whatever shows the
        // dialog must provide the container it is placed in.
        return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message_ce_fase_2, null, false, component);
    }
}
