/*
 * Creates two shared ComposeNodeApplier values at class load, pairing distinct integer keys with
 * ColorLambda.primary or ColorLambda.secondary and false.
 */
package image;

import composable.ComposeNodeApplier;

public abstract class ContentColors {
    public static final ComposeNodeApplier primaryColors;
    public static final ComposeNodeApplier secondaryColors;

    static {
        ColorLambda colorLambda = ColorLambda.primary;
        primaryColors = new ComposeNodeApplier(1484985836, colorLambda, false);
        secondaryColors = new ComposeNodeApplier(-941834464, ColorLambda.secondary, false);
    }
}
