/*
 * Phone input contract: error and value flows, keyboard config, length bounds, optional label
 * resource, validation and text normalizing or formatting.
 */
package app.forms;

import flow.MutableValueFlow;
import flow.ValueFlow;

import textinput.KeyboardConfig;

public interface PhoneFieldController {
    MutableValueFlow errors();

    ValueFlow valueFlow2();

    String formatValue(String value);

    KeyboardConfig keyboardType();

    ValidationResult validate(String value);

    int minLength();

    int maxLength();

    Integer labelResId();

    String normalize(String raw);

    String formatDisplay(String raw);
}
