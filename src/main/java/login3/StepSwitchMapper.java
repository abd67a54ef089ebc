/*
 * Builds a table indexed by AuthStep ordinal: InputtingEmail maps to 1, VerifyingEmail to 2,
 * InputtingPhoneOrName to 3, and any other step stays 0.
 */
package login3;

import app.auth.flow.AuthStep;

// Maps AuthStep ordinals to switch case numbers.
public abstract class StepSwitchMapper {

    public static final int[] $SwitchMap$auth$AuthStep;

    static {
        int[] ordinals = new int[AuthStep.values().length];
        try {
            ordinals[AuthStep.InputtingEmail.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthStep.VerifyingEmail.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthStep.InputtingPhoneOrName.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$auth$AuthStep = ordinals;
    }
}
