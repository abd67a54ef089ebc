/*
 * Tracked event with a shared DEFAULT instance built from a null string and the value 1.
 */
package payment.method;

import analytics.event.TrackedEvent;

public final class ConstantOptionB extends TrackedEvent {
    public static final ConstantOptionB DEFAULT = new ConstantOptionB(null, 1);

    public ConstantOptionB(String str, int i) {
        super(str, i);
    }
}
