/*
 * Exposes the single Button of its layout as a final field set by a subclass constructor; no
 * inflate helpers are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetNextBinding extends ViewDataBinding {
    public final Button nextButton;

    protected BottomSheetNextBinding(Object localFieldDefault, View root, int localFieldCount,
            Button nextButton) {
        super(localFieldDefault, root, localFieldCount);
        this.nextButton = nextButton;
    }
}
