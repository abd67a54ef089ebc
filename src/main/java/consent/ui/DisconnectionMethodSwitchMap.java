/*
 * At class load, maps each AccountDisconnectionMethod ordinal to a case number for switch
 * statements: SUPPORT 1, DASHBOARD 2, LINK 3, EMAIL 4, UNKNOWN 5.
 */
package consent.ui;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest$AccountDisconnectionMethod;

public abstract class DisconnectionMethodSwitchMap {
    public static final int[] $SwitchMap$com$stripe$android$dordevik$model$FinancialConnectionsSessionManifest$AccountDisconnectionMethod;

    static {
        // The array is sized by the enum's run-time value count, and any constant not listed below
        // keeps case 0.
        int[] is = new int[FinancialConnectionsSessionManifest$AccountDisconnectionMethod.values().length];
        // Each store sits in its own try block. A constant missing at run time then leaves only
        // its slot at 0 and does not make class initialisation fail.
        try {
            is[FinancialConnectionsSessionManifest$AccountDisconnectionMethod.SUPPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FinancialConnectionsSessionManifest$AccountDisconnectionMethod.DASHBOARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FinancialConnectionsSessionManifest$AccountDisconnectionMethod.LINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FinancialConnectionsSessionManifest$AccountDisconnectionMethod.EMAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FinancialConnectionsSessionManifest$AccountDisconnectionMethod.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stripe$android$dordevik$model$FinancialConnectionsSessionManifest$AccountDisconnectionMethod = is;
    }
}
