/*
 * Static wrappers that each forward their arguments to one framework call and return its result,
 * if any. They create WindowInsets.Builder instances and set system-window, stable, gesture,
 * mandatory gesture and tappable-element insets on them. They also create a RenderNode, offset it
 * and enable overlapping rendering, open an image asset through a ContentResolver, and turn off
 * force dark for a view.
 */
package app.image;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import java.io.FileNotFoundException;

public abstract class PlatformCompat {

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static AssetFileDescriptor openTypedAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static RenderNode createRenderNode() {
        // "Compose" is the debug name given to the node.
        return new RenderNode("Compose");
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets windowInsets) {
        // The new builder starts from a copy of the given insets' values.
        return new WindowInsets.Builder(windowInsets);
    }

    /**
     * Moves the node's top and bottom by i10 pixels; a positive value moves it down.
     */
    public static void offsetVertically(RenderNode renderNode, int i10) {
        renderNode.offsetTopAndBottom(i10);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * Returns true only when the property actually changed.
     */
    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }

    /**
     * Moves the node's left and right by i10 pixels; a positive value moves it right.
     */
    public static void offsetHorizontally(RenderNode renderNode, int i10) {
        renderNode.offsetLeftAndRight(i10);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
