/* Stand-in for yarolegovich's DiscreteScrollView (not served): changes an item by its distance from the centre (-1..1). */
package com.yarolegovich.discretescrollview;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
