/*
 * Hosts a web sign-in screen. onCreate inflates the layout, makes the toolbar's up button close
 * the activity, and sets up the WebView: cookies cleared, caching off, JavaScript on, and forced
 * dark mode where the WebView supports it. The first callback given to AuthWebViewClient passes
 * its path to viewModel.fetchAuth, and the other two do nothing. A lifecycle-scoped coroutine then
 * starts a collector bound to this activity. The view model comes from a factory built with the DI
 * container, so di must resolve before viewModel is first read.
 */
package com.calvavex.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.calvavex.auth.databinding.ActivityAuthBinding
import kotlinx.coroutines.launch
import app.auth.ui.AuthViewModel
import app.auth.ui.AuthWebViewClient
import app.auth.ui.LifecycleStartCollector
import com.calvavex.shared.providers.TelehealthViewModelFactory
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI

class AuthActivity : AppCompatActivity(), DIAware {
    override val di by closestDI()
    internal val viewModel: AuthViewModel by ViewModelLazy(
        AuthViewModel::class,
        { viewModelStore },
        { TelehealthViewModelFactory(di) },
        { CreationExtras.Empty },
    )

    internal lateinit var binding: ActivityAuthBinding

    /**
     * Builds a new map on each call, and the bundle id header carries this app's package name.
     */
    @SuppressWarnings("LabeledExpression")
    fun buildRequestHeaders(): Map<String, String> = mapOf(
        "X-Native-App" to "1",
        "X-App-Bundle-Id" to application.applicationContext.packageName,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.webviewToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        binding.webviewToolbar.setNavigationOnClickListener {
            finish()
        }
        with(binding.authWebview) {
            CookieManager.getInstance().apply {
                // Passing null means no completion callback, so removal may finish after the next
                // lines run; each launch starts without earlier session cookies.
                removeAllCookies(null)
            }

            settings.apply {
                // Pages are always fetched from the network, so no stale sign-in page is shown.
                cacheMode = WebSettings.LOAD_NO_CACHE
                @SuppressLint("SetJavaScriptEnabled")
                javaScriptEnabled = true
            }

            // The feature check must come first, because setForceDark is only valid on WebViews
            // that support FORCE_DARK.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                @SuppressLint("RequiresFeature")
                WebSettingsCompat.setForceDark(
                    settings,
                    WebSettingsCompat.FORCE_DARK_ON,
                )
            }

            webViewClient = AuthWebViewClient(
                { path ->
                    viewModel.fetchAuth(path)
                },
                {},
                { _, _ -> },
            )
        }

        // The coroutine is tied to this activity's lifecycle and is cancelled when it is
        // destroyed.
        lifecycleScope.launch {
            LifecycleStartCollector(this@AuthActivity).start()
        }
    }
}
