/*
 * A text view that draws its whole text in a regular font loaded from the app assets, and draws
 * bold style runs in a bold font loaded from the assets. It also forwards taps to clickable spans.
 * The constructor sets the base typeface. setText copies any styled text and adds a BoldFontSpan
 * over each run marked exactly BOLD. During layout and drawing, that span swaps the paint typeface
 * for its run. onTouchEvent works on the spans that setText leaves in the displayed text.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Un TextView standard, ma con la possibilità di assegnare parole in grassetto.
 *
 * Si scrive all'interno di una resource:
 *
 * <string name="lorem">Lorem <b>ipsum</b> dolor sit amet....</string>
 *
 * Ed l'xml del layout diventa:
 *
 * <com.garsalio.enjoy.ui.MultipleFontTextView
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     android:text="@string/lorem" />
 */
public class MultipleFontTextView extends AppCompatTextView {

    public MultipleFontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the regular typeface covers the whole view; BoldFontSpan then
        // overrides the paint only inside its own runs.
        applyRegularFont();
    }

    /**
     * Metodo per applicare il font grassetto
     *
     * @param spannableStringBuilder testo in {@link SpannableStringBuilder}
     * @param start inizio
     * @param end fine
     */
    private void applyBoldSpan(final SpannableStringBuilder spannableStringBuilder, final int start, final int end) {
        final Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "opensans_bold.ttf");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge of the run out of the
        // bold span.
        spannableStringBuilder.setSpan(new BoldFontSpan("", boldTypeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyRegularFont() {
        Typeface regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "opensans_regular.ttf");
        setTypeface(regularTypeface);
    }

    // Al rilascio del tocco, inoltra il clic al primo ClickableSpan sotto la posizione toccata
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The default handling runs first, so selection and the rest of the TextView behaviour
        // still happen on every event.
        boolean result = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CharSequence text = getText();
            if (text instanceof Spannable) {
                Spannable cs = (Spannable) text;

                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point into a character offset in the text.
                int start = getOffsetForPosition (x, y);

                // A zero-length range returns the clickable spans that touch that offset; when
                // several overlap, only the first one gets the click.
                ClickableSpan[] links = cs.getSpans(start, start, ClickableSpan.class);
                if (links != null && links.length > 0) {
                    ClickableSpan link = links[0];
                    link.onClick(this);

                    // Returning true consumes the release, so the result of the default handling
                    // is discarded for taps on a link.
                    return true;
                }

            }
        }
        return result;
    }


    @Override
    public void setText(final CharSequence charSequence, final TextView.BufferType type) {
        // Plain text that is not Spanned goes straight to the default setter without any bold
        // font.
        if (charSequence instanceof Spanned) {
            final Spanned spanned = (Spanned) charSequence;
            // The copy is mutable and leaves the caller's text untouched; the original StyleSpans
            // are copied along with the text.
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

            // The loop reads spans from the source, not the copy, so the BoldFontSpans added to
            // the copy are not visited again.
            for (final StyleSpan span : spanned.getSpans(0, spannableStringBuilder.length(), StyleSpan.class)) {
                // Only an exact BOLD style matches, so BOLD_ITALIC runs (style 3) keep their
                // default rendering.
                switch (span.getStyle()) {
                    case Typeface.BOLD:
                        applyBoldSpan(spannableStringBuilder, spanned.getSpanStart(span), spanned.getSpanEnd(span));
                        break;
                }
            }

            super.setText(spannableStringBuilder, type);
        } else {
            super.setText(charSequence, type);
        }
    }

    /**
     * Span che applica il typeface indicato, simulando il grassetto se il typeface non lo prevede
     */
    private static class BoldFontSpan extends StyleSpan {
        private final Typeface typeface;

        BoldFontSpan(String family, Typeface typeface) {
            super(Typeface.NORMAL);
            this.typeface = typeface;
        }


        private static void applyTypeface(Paint paint, Typeface typeface) {
            // A paint with no typeface counts as NORMAL style.
            int oldStyle = paint.getTypeface() == null ? Typeface.NORMAL : paint.getTypeface().getStyle();

            // Style bits the paint had but the new typeface lacks. For example, a paint at BOLD
            // (1) with a NORMAL (0) typeface gives 1 & ~0 = 1, so fake bold is switched on. A BOLD
            // typeface gives 1 & ~1 = 0.
            int fakeStyle = oldStyle & ~typeface.getStyle();

            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(final TextPaint textPaint) {
            applyTypeface(textPaint, typeface);
        }

        @Override
        public void updateMeasureState(final TextPaint paint) {
            // Measuring applies the same typeface as drawing, so line widths match the glyphs that
            // are drawn.
            applyTypeface(paint, typeface);
        }
    }

}
