/*
 * Builds, once at class load, a table from Pane ordinal to a small branch number, so that switch
 * statements over Pane can switch on a fixed int. The sixteen listed panes get distinct numbers
 * from 1 to 16 in listing order. Any other pane keeps 0 and so falls to a switch's default branch.
 */
package dordevik;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest$Pane;

// Maps each pane's ordinal to its branch number; panes missing at runtime are skipped.
public abstract class PaneMapping {
    public static final int[] $SwitchMap$com$stripe$android$dordevik$model$FinancialConnectionsSessionManifest$Pane;

    static {
        // The size comes from values(), so every ordinal present at runtime has a slot. Slots
        // start at 0, which no listed pane uses, so 0 means unmapped.
        int[] ordinals = new int[FinancialConnectionsSessionManifest$Pane.values().length];
        try {
            // Example: if INSTITUTION_PICKER has ordinal 0, ordinals[0] becomes 1, and a switch
            // that reads ordinals[pane.ordinal()] takes case 1 for it.
            ordinals[FinancialConnectionsSessionManifest$Pane.INSTITUTION_PICKER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.PARTNER_AUTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.CONSENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.ACCOUNT_PICKER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.MANUAL_ENTRY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.MANUAL_ENTRY_SUCCESS.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.ATTACH_LINKED_PAYMENT_ACCOUNT.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Branch numbers follow listing order, not ordinal order: RESET gets 9 whatever its
            // ordinal is.
            ordinals[FinancialConnectionsSessionManifest$Pane.RESET.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.NETWORKING_LINK_SIGNUP_PANE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.AUTH_OPTIONS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.LINK_CONSENT.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.LINK_LOGIN.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.NETWORKING_LINK_LOGIN_WARMUP.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[FinancialConnectionsSessionManifest$Pane.NETWORKING_LINK_VERIFICATION.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            // UNEXPECTED_ERROR gets 16, the highest number. Numbers only need to be unique for
            // each pane, not equal to ordinals.
            ordinals[FinancialConnectionsSessionManifest$Pane.UNEXPECTED_ERROR.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        // The table is assigned only after every entry is filled, and class initialization ensures
        // that readers see the finished table.
        $SwitchMap$com$stripe$android$dordevik$model$FinancialConnectionsSessionManifest$Pane = ordinals;
    }
}
