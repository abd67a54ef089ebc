/*
 * Validation result that is valid exactly when the value is not blank; it never carries an error
 * message, never shows an error and never reports focus.
 */
package app.forms;

import kotlin.text.StringsKt;

public final class PhoneNumberValidator implements ValidationResult {
    public final String value;

    public PhoneNumberValidator(String value) {
        this.value = value;
    }

    @Override
    public final ErrorMessage getErrorMessage() {
        return null;
    }

    @Override
    public final boolean isBlank() {
        return StringsKt.isBlank(value);
    }

    @Override
    public final boolean isErrorVisible(boolean z) {
        return false;
    }

    @Override
    public final boolean isFocused() {
        return false;
    }

    @Override
    public final boolean isValid() {
        return !StringsKt.isBlank(this.value);
    }
}
