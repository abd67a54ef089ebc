/*
 * Tracked event subclass that passes its string and int straight to TrackedEvent.
 */
package payment.method;

import analytics.event.TrackedEvent;

public final class ConstantOptionA extends TrackedEvent {
    public ConstantOptionA(String str, int i) {
        super(str, i);
    }
}
