/*
 * Event value carrying one flag for whether the submit button should be enabled; equality, hashing
 * and the string form all derive from that flag alone, so two instances with the same flag are
 * equal.
 */
package submit;

import app.messages.CalendarEvent;

public final class EnableSubmitButton implements CalendarEvent {
    public final boolean enable;

    public EnableSubmitButton(boolean enable) {
        this.enable = enable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnableSubmitButton)) {
            return false;
        }
        EnableSubmitButton enableSubmitButton = (EnableSubmitButton) obj;
        return this.enable == enableSubmitButton.enable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enable);
    }

    @Override
    public final String toString() {
        return "EnableSubmitButton(enable=" + this.enable + ")";
    }
}
