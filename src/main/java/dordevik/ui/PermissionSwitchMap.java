/*
 * Builds an int array, once at class load, indexed by Permissions ordinal, that turns each listed
 * constant into a case number from 1 to 6.
 */
package dordevik.ui;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount;

// Maps each permission's ordinal to its switch case index; missing constants are skipped.
public abstract class PermissionSwitchMap {
    public static final int[] $SwitchMap$com$stripe$android$dordevik$model$FinancialConnectionsAccount$Permissions;

    static {
        // Sizing by values().length gives every runtime constant a slot; any constant not listed
        // here keeps 0, which none of the case numbers 1 to 6 uses.
        int[] switchMap = new int[FinancialConnectionsAccount.Permissions.values().length];
        try {
            switchMap[FinancialConnectionsAccount.Permissions.BALANCES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[FinancialConnectionsAccount.Permissions.OWNERSHIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[FinancialConnectionsAccount.Permissions.PAYMENT_METHOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[FinancialConnectionsAccount.Permissions.ACCOUNT_NUMBERS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[FinancialConnectionsAccount.Permissions.TRANSACTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[FinancialConnectionsAccount.Permissions.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after all six writes have been attempted.
        $SwitchMap$com$stripe$android$dordevik$model$FinancialConnectionsAccount$Permissions = switchMap;
    }
}
