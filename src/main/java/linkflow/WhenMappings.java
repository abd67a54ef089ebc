/*
 * Builds a lookup table from each AccountStatus ordinal to a dense case number from 1 to 5, so
 * switches can branch on a plain int. For example, Verified maps to 1 and Error maps to 5. Any
 * status that is not listed keeps the default value 0.
 */
package linkflow;

import account.AccountStatus;

public abstract class WhenMappings {
    public static final int[] $SwitchMap$account$AccountStatus;

    static {
        int[] iArr = new int[AccountStatus.values().length];
        // Each assignment has its own guard, so if a constant is missing at runtime, only that
        // slot is left at 0 and class initialization does not fail.
        try {
            iArr[AccountStatus.Verified.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AccountStatus.NeedsVerification.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AccountStatus.VerificationStarted.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AccountStatus.SignedOut.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AccountStatus.Error.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$account$AccountStatus = iArr;
    }
}
