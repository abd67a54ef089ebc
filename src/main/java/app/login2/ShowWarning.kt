/*
 * Prompt message data class carrying a signInToken that may be null.
 */
package app.login2

import app.messages.CancelPrompt

data class ShowWarning(val signInToken: String?) : CancelPrompt
