/*
 * Holds one shared ComposeNodeApplier built from AddressSheetContent with a fixed key.
 */
package app.actions2;

import compose.ComposeNodeApplier;

public abstract class AddressComposables {
    public static final ComposeNodeApplier lambda = new ComposeNodeApplier(-59421920, AddressSheetContent.INSTANCE, false);
}
