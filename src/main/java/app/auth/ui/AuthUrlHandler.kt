/*
 * Decides what to do with a navigation url. The oauth callback goes to the redirect handler, and
 * any other url is loaded in the web view through the auth state.
 */
package app.auth.ui

import app.auth3.handleRedirect
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect

/**
 * Handles a url requested by the auth web view, intercepting the oauth callback
 */
internal class AuthUrlHandler(private val url: String, private val viewModel: AuthViewModel) {
    suspend fun handle() {
        // The match is a case-insensitive substring test, so the callback is caught wherever it
        // appears in the url.
        if(url.lowercase().contains("telehealth://mobile-oauth-callback".lowercase())){
            // A blank page is shown while the redirect is handled.
            viewModel.authChannel.value = UrlAuthState("about:blank")
            channelFlow {
                handleRedirect(
                    this,
                    viewModel.handleOAuthResponse,
                    url,
                    viewModel.authRequest
                )
            }.collect(ViewModelCollector(viewModel))
        } else {
            viewModel.authChannel.value = UrlAuthState(url)
        }
    }
}
