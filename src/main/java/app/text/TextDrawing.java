/*
 * Draws a group of paragraphs by stacking them top to bottom, and applies a float alpha to a
 * TextPaint.
 */
package app.text;

import android.text.TextPaint;

import drawing.DrawStyle;

import graphics.Brush;

import graphics.DrawScope;

import graphics.Shadow;

import java.util.ArrayList;

import graphics.brush.TextDecoration;

import textlayout.ParagraphEntry;

import textlayout.ParagraphGroup;

public abstract class TextDrawing {
    public static final ConstantBoolean FALSE_VALUE = new ConstantBoolean(false);

    public static final void drawRuns(ParagraphGroup paragraph, DrawScope drawScope, Brush brush, float alpha, Shadow shadow, TextDecoration textDecoration, DrawStyle drawStyle, int blendMode) {
        ArrayList entries = paragraph.entries;
        int size = entries.size();
        // Each paragraph is painted at the current origin, and then the scope moves down by that
        // paragraph's height, so the next one starts below it.
        for (int index = 0; index < size; index++) {
            ParagraphEntry entry = (ParagraphEntry) entries.get(index);
            entry.paragraph.paint(drawScope, brush, alpha, shadow, textDecoration, drawStyle, blendMode);
            drawScope.translate(0.0f, entry.paragraph.getHeight());
        }
    }

    public static final void setPaintAlpha(TextPaint textPaint, float alpha) {
        // A NaN alpha leaves the paint as it is.
        if (!Float.isNaN(alpha)) {
            if (alpha < 0.0f) {
                alpha = 0.0f;
            }
            // Alpha is clamped to 0..1 and scaled to 0..255, so 0.5 gives round(127.5) = 128, 1.7
            // gives 255 and -0.2 gives 0.
            textPaint.setAlpha(Math.round((alpha <= 1.0f ? alpha : 1.0f) * 255));
        }
    }
}
