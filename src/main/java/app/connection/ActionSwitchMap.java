/*
 * Builds an array indexed by Action ordinal once, during class initialization. The array gives
 * MESSAGE, CONTACTS, CONVERSATION and TYPING the numbers 1 to 4, and every other constant keeps 0.
 */
package app.connection;

import com.calvavex.messaging.common.network.websicket.Action;

/* Maps Action constants to the case numbers used by switch statements. */
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$com$calvavex$messaging$common$network$websicket$Action;

    static {
        int[] iArr = new int[Action.values().length];
        // If a constant is missing from Action at run time, this lookup throws NoSuchFieldError.
        // Catching it leaves that slot at 0, which matches no case, and lets initialization
        // finish.
        try {
            iArr[Action.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Action.CONTACTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Action.CONVERSATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Action.TYPING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvavex$messaging$common$network$websicket$Action = iArr;
    }
}
