/*
 * Holds the path, paints and three derived colors used to draw shadows; setColors derives start,
 * middle and end colors from one base color and applies only the start color to a paint, keeping
 * the other two in fields.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorUtils;

public final class ShadowRenderer {
    /**
     * Each static color array is index-paired with the positions array of the same length, and all
     * instances share them.
     */
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] CORNER_COLORS = new int[4];
    public static final float[] CORNER_POSITIONS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public final Path path;
    public final Paint clearPaint;
    public final Paint startPaint;
    public final Paint fillPaint;
    public final Paint edgePaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowRenderer() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.startPaint = new Paint();
        // setColors runs before fillPaint exists, which works because it touches only startPaint.
        this.setColors(-16777216);
        this.clearPaint.setColor(0);
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Copies fillPaint after its FILL style is set, so edgePaint starts with that style.
        this.edgePaint = new Paint(this.fillPaint);
    }

    public final void setColors(int color) {
        this.startColor = ColorUtils.component(color, 68);
        this.midColor = ColorUtils.component(color, 20);
        this.endColor = ColorUtils.component(color, 0);
        this.startPaint.setColor(this.startColor);
    }
}
