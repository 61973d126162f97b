/*
 * Gives typed references to the reward-amount dialog: a title, three line texts, a close button, a
 * RelativeLayout and a LinearLayout container, and three reward text views. The inflate methods
 * build the layout without a parent through the data binding library, which returns the concrete
 * subclass. That subclass fills all ten fields, and the caller places the detached root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RewardAmountDialogBinding extends androidx.databinding.ViewDataBinding {

    // Holder for public
    @NonNull
    public final android.widget.Button closeButton;
    // Holder for public
    @NonNull
    public final android.widget.TextView dieselRewardText;
    // Holder for public
    @NonNull
    public final android.widget.LinearLayout doubleVoucherContainer;
    // Holder for public
    @NonNull
    public final android.widget.TextView hvoRewardText;
    // Holder for public
    @NonNull
    public final android.widget.TextView line1Text;
    // Holder for public
    @NonNull
    public final android.widget.TextView line2Text;
    // Holder for public
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView line3Text;
    // Holder for public
    @NonNull
    public final android.widget.TextView rewardText;
    // Holder for public
    @NonNull
    public final android.widget.RelativeLayout singleVoucherContainer;
    // Holder for public
    @NonNull
    public final android.widget.TextView title;
    // Protected Constructor
    protected RewardAmountDialogBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
  , android.widget.Button closeButton, android.widget.TextView dieselRewardText, android.widget.LinearLayout doubleVoucherContainer
  , android.widget.TextView hvoRewardText, android.widget.TextView line1Text, android.widget.TextView line2Text, androidx.appcompat.widget.AppCompatTextView line3Text
  , android.widget.TextView rewardText, android.widget.RelativeLayout singleVoucherContainer, android.widget.TextView title
    ) {
        // Parameters follow alphabetical field order, with closeButton first and title last, so a
        // subclass passes its views in that order rather than by slot.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.dieselRewardText = dieselRewardText;
        this.doubleVoucherContainer = doubleVoucherContainer;
        this.hvoRewardText = hvoRewardText;
        this.line1Text = line1Text;
        this.line2Text = line2Text;
        this.line3Text = line3Text;
        this.rewardText = rewardText;
        this.singleVoucherContainer = singleVoucherContainer;
        this.title = title;
    }
    // Inflation Methods
    @NonNull
    public static RewardAmountDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component, which is null unless the app has set one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RewardAmountDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached and has no
        // parent LayoutParams until the caller adds it.
        return (RewardAmountDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garsalio.enjoy.R.layout.dialog_reward_amount, null, false, bindingComponent);
    }
}
