/*
 * Returns one value tied to a LockScreenActivity each time invoke is called, chosen by type: the
 * pass code from the intent, the set_pin flag, or a view-model factory built from the activity's
 * current state.
 */
package app.clients.screens;

import com.calvavex.clients.module.lock.LockScreenActivity;

import kotlin.jvm.functions.Function0;

import lockscreen2.LockScreenViewModelFactory;

public final class LockScreenSupplier implements Function0 {
    public final int type;
    public final LockScreenActivity activity;

    public LockScreenSupplier(LockScreenActivity lockScreenActivity, int i) {
        this.type = i;
        this.activity = lockScreenActivity;
    }

    @Override
    public final Object invoke() {
        LockScreenActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Yields null when the intent carries no pass_code_extra.
                return (PassCode) activity.getIntent().getParcelableExtra("pass_code_extra");
            case 1:
                // A missing set_pin reads as false, and the result is boxed to Boolean.
                return activity.getIntent().getBooleanExtra("set_pin", false);
            default:
                // Reads credentialsProvider and owner at call time, so each invoke builds a new
                // factory from their current values.
                return new LockScreenViewModelFactory(activity.assistStructure, (PassCode) activity.credentialsProvider.getValue(), (Boolean) activity.owner.getValue());
        }
    }
}
