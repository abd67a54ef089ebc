/*
 * Marker subtype of CancelPrompt that groups progress states such as ShowProgress.
 */
package app.documents4;

import app.messages.CancelPrompt;

public interface ProgressState extends CancelPrompt {
}
