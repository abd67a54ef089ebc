/*
 * Declares three tracked analytics events for the sign-up, verification and wallet steps, each
 * built with the same integer argument 3.
 */
package linkflow;

import analytics.event.TrackedEvent;

public final class AuthStep extends TrackedEvent {
    public static final AuthStep SIGN_UP = new AuthStep("SignUp", 3);
    public static final AuthStep VERIFICATION = new AuthStep("Verification", 3);
    public static final AuthStep WALLET = new AuthStep("Wallet", 3);

    public AuthStep(String str, int i) {
        super(str, i);
    }
}
