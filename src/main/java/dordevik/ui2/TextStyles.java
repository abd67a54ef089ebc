/*
 * Creates four shared ComposeNodeApplier values at class load, each pairing a distinct integer key
 * with a lambda and false.
 */
package dordevik.ui2;

import composable.ComposeNodeApplier;

public abstract class TextStyles {
    public static final ComposeNodeApplier bodyStyle;
    public static final ComposeNodeApplier captionStyle;
    public static final ComposeNodeApplier labelStyle;
    public static final ComposeNodeApplier titleStyle;

    static {
        // bodyStyle takes IconContentLambda.noop, labelStyle backIcon and captionStyle closeIcon;
        // titleStyle alone takes its lambda from StripeLogoLambda.
        IconContentLambda iconContentLambda = IconContentLambda.noop;
        bodyStyle = new ComposeNodeApplier(-2029529297, iconContentLambda, false);
        titleStyle = new ComposeNodeApplier(378633286, StripeLogoLambda.stripeLogo, false);
        labelStyle = new ComposeNodeApplier(-1472540659, IconContentLambda.backIcon, false);
        captionStyle = new ComposeNodeApplier(-1262689366, IconContentLambda.closeIcon, false);
    }
}
