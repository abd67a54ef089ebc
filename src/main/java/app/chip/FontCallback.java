/*
 * Typeface-load callback whose behaviour is chosen by kind: kind 0 expects a Chip as target, and
 * any other kind expects a TextMeasureHelper. For a Chip, an applied typeface re-sets the text and
 * requests a new layout and redraw. For a helper, a status change or a typeface applied
 * asynchronously marks sizeDirty and notifies the listener in listenerRef, if one is present.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import font.FontCallbackBase;
import text.TextMeasureHelper;
import text.TextSizeListener;

public final class FontCallback extends FontCallbackBase {
    /**
     * kind must match the runtime type of target, otherwise the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public FontCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void clearPendingFont(int i) {}

    @Override
    public final void onStatusChanged(int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores status changes.
                break;
            default: {
                TextMeasureHelper helper = (TextMeasureHelper) target;
                helper.sizeDirty = true;
                // When listenerRef yields null, only the dirty flag is set.
                TextSizeListener callback = (TextSizeListener) helper.listenerRef.get();
                if (callback != null) {
                    callback.onTextSizeChanged();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean isSynchronous) {
        switch (this.kind) {
            case 0: {
                Chip chip = (Chip) target;
                ChipContentDrawable drawable = chip.e;
                // The drawable's text is used only when drawsText is set; otherwise the chip's own
                // text is set again.
                chip.setText(drawable.drawsText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default:
                // Synchronous applications are ignored for helper targets, so only asynchronous
                // ones mark the size dirty.
                if (!isSynchronous) {
                    TextMeasureHelper helper = (TextMeasureHelper) target;
                    helper.sizeDirty = true;
                    TextSizeListener callback = (TextSizeListener) helper.listenerRef.get();
                    if (callback != null) {
                        callback.onTextSizeChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
