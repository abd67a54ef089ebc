/*
 * Prompt message data class carrying one apiEndpoint string value.
 */
package app.login2

import app.messages.CancelPrompt

data class ShowSelectServer(val apiEndpoint: String) : CancelPrompt
