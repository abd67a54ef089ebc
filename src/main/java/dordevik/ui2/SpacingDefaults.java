/*
 * Exposes one shared instance and a fixed default size of 12 stored as a float.
 */
package dordevik.ui2;

import app.ui.util.UiHelpers;

public final class SpacingDefaults extends UiHelpers {
    public static final float defaultSize;
    public static final SpacingDefaults instance = new SpacingDefaults();

    static {
        defaultSize = 12;
    }
}
