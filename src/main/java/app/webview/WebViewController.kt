/*
 * Queues actions to run against a WebView and exposes Compose state for loading and error flags.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class WebViewController(
    coroutineScope: CoroutineScope
) {
    /**
     * This flow has no replay or buffer, so an action emitted while runWebViewAction isn't
     * collecting is dropped.
     */
    internal val eventChannel = MutableSharedFlow<(WebView) -> Unit>()

    val isLoading = mutableStateOf(false)
    val hasError = mutableStateOf(false)

    // Applies queued actions to the web view on the main thread; never returns.
    suspend fun runWebViewAction(webView: WebView): Nothing =
        withContext(Dispatchers.Main) { eventChannel.collect { action -> action(webView) } }
}
