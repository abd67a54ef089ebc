/*
 * Marker interface that only extends CancelPrompt and adds no members.
 */
package app.di.billing;

import app.messages.CancelPrompt;

public interface DialogDismissable extends CancelPrompt {}
