/*
 * Bundles a Compose SoftwareKeyboardController with an AppHelper so the two travel as one value.
 * Both fields are final, so neither can be replaced after construction.
 */
package keyboard;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.notifications.AppHelper;

public final class KeyboardState {
    public final SoftwareKeyboardController controller;
    public final AppHelper focus;

    public KeyboardState(SoftwareKeyboardController softwareKeyboardController, AppHelper appHelper) {
        this.controller = softwareKeyboardController;
        this.focus = appHelper;
    }
}
