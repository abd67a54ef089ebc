package com.calvavex.clients.module.inappbrowser.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import com.calvavex.clients.databinding.ActivityInAppBrowserBinding

/**
 * Shows one web page (help centre, privacy policy, terms) under a toolbar with its title. Links
 * the page follows stay in the WebView; the toolbar's up icon closes the screen.
 */
class InAppBrowserActivity : AppCompatActivity() {

    private val args: InAppBrowserActivityArgs by navArgs()

    private lateinit var binding: ActivityInAppBrowserBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAppBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val page = args.inAppBrowserArgs
        binding.toolbar.title = page.title
        binding.toolbar.setNavigationOnClickListener { finish() }

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            if (savedInstanceState == null) loadUrl(page.url) else restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    override fun onBackPressed() {
        // Back steps back through the pages visited before it leaves the screen.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
