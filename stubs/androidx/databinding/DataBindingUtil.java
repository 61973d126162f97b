// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not served): the default component
// and binding a view to its layout's binding class.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) DataBinderMapperImpl.getDataBinder(bindingComponent, root, layoutId);
    }
}
