/*
 * Reports web view events through three callbacks. Page completion arrives as progress 100. Load,
 * HTTP and SSL failures arrive as a url plus a text message. Every link navigation is passed as a
 * url to the interceptor.
 */
package app.auth.ui

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal class AuthWebViewClient(
    private val urlInterceptor: (String) -> Unit,
    private val onPageProgress: (Int) -> Unit,
    private val onLoadError: (String, String) -> Unit,
): WebViewClient() {


    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageProgress.invoke(100)
    }

    override fun onReceivedError(
        view: WebView,
        req: WebResourceRequest,
        rerr: WebResourceError
    ) {
        // The message is the error code and description, e.g. "-2 : host not found".
        onLoadError.invoke(req.url.toString(), rerr.errorCode.toString() + " : "
                + rerr.description)
        super.onReceivedError(view, req, rerr)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // The message holds the status, the url and whether the main frame failed, e.g. "404 :
        // <url>  true".
        onLoadError.invoke(request.url.toString(),errorResponse.statusCode.toString() + " : "
                + request.url + "  " + request.isForMainFrame)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        onLoadError.invoke(error.url, error.toString()  )
        // The default handling cancels the load on a certificate error.
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        urlInterceptor.invoke(request.url.toString())
        // Returning true stops the web view from navigating on its own, so pages change only
        // through later loadUrl calls.
        return true
    }


}
