/*
 * A text span that sets one fixed letter spacing on the paint for both drawing and measuring, so
 * measured widths match what is drawn.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan implements SpanMarker {

    public final float letterSpacing;

    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Preconditions2.checkArg(textPaint, 0);

        float spacing = this.letterSpacing;
        // NaN means no override: the paint keeps its current letter spacing.
        if (!Float.isNaN(spacing)) {
            textPaint.setLetterSpacing(spacing);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        Preconditions2.checkArg(textPaint, 0);

        float spacing = this.letterSpacing;
        if (!Float.isNaN(spacing)) {
            textPaint.setLetterSpacing(spacing);
        }
    }
}
