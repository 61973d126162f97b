/* Stand-in for barteksc's android-pdf-viewer PDFView (not served; a renderer): a plain layout where the document would be drawn. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }
}
