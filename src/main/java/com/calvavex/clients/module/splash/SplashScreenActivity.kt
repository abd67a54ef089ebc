package com.calvavex.clients.module.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ActivitySplashScreenBinding
import com.calvavex.clients.settings.IPreferenceRepository
import navigation.findNavControllerById
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * The launcher: shows the logo, then opens sign-in when no client is stored, else the dashboard.
 */
class SplashScreenActivity : AppCompatActivity(), DIAware {

    override val di: DI by closestDI()

    private val preferenceRepository: IPreferenceRepository by instance()

    private lateinit var binding: ActivitySplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A stored client id (0 means none) is what sign-in leaves behind.
        val destination = if (preferenceRepository.currentClientId == 0) R.id.navLoginActivity else R.id.navDashboardActivity
        // A tapped notification's extras (url, clientId, …) go on to the screen that opens
        findNavControllerById(R.id.nav_host_fragment).navigate(destination, intent.extras)
        finish()
    }
}
