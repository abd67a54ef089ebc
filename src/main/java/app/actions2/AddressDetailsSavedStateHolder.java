/*
 * Hands address details back to the previous screen by writing them into that entry's saved-state
 * handle under the "AddressDetails" key.
 */
package app.actions2;

import androidx.lifecycle.o0_2;

import app.ui.compose.DispatchingLambda;

import kotlin.Unit;

import navigation.ScreenNavigator;
import navigation.ScreenState;

public final class AddressDetailsSavedStateHolder {
    public ScreenNavigator host;
    public DispatchingLambda savedStateOwner;

    public final void saveAddressDetails(Object addressDetails) {
        ScreenNavigator host = this.host;
        // Each lookup can come back null: no host, no previous entry, or no handle. Any of these
        // makes the save a silent no-op.
        if (host != null) {
            ScreenState screenState = host.previousEntry();
            if (screenState != null) {
                o0_2 savedStateHandle = (o0_2) screenState.savedState.getValue();
                if (savedStateHandle != null) {
                    savedStateHandle.c(addressDetails, "AddressDetails");
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
    }
}
