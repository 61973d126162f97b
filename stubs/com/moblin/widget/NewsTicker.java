/*
 * Stand-in (stubs/) for moblin's NewsTicker widget (no public artifact): a single-line text view that scrolls
 * the headlines it shows across the map screen.
 */
package com.moblin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NewsTicker extends AppCompatTextView {
    public NewsTicker(Context context) {
        this(context, null);
    }

    public NewsTicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
