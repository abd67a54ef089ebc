/*
 * Holds two static ComposeNodeApplier values, one for radio options and one for checkbox options,
 * each built once when the class loads from its content singleton.
 */
package app.form;

import composable.ComposeNodeApplier;

public abstract class FormOptions {
    public static final ComposeNodeApplier checkboxOption;
    public static final ComposeNodeApplier radioOption;

    static {
        radioOption = new ComposeNodeApplier(241493674, RadioOptionContent.INSTANCE, false);
        checkboxOption = new ComposeNodeApplier(-1911767262, CheckboxOptionContent.INSTANCE, false);
    }
}
