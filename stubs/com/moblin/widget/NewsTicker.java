/* Stand-in for moblin's NewsTicker widget (not served): the map's news line, a plain one-line text view. */
package com.moblin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NewsTicker extends AppCompatTextView {
    public NewsTicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}
