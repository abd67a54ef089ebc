// A stand-in for the scan fragment of Stripe's card-scan module (com.stripe:stripecardscan,
// camera and ML), which no registry here serves: it opens no camera and has no torch.
package com.stripe.android.stripecardscan.scanui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A scan fragment whose coroutines run in the fragment's lifecycle scope.
 */
abstract class ScanFragment : Fragment(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    /** The camera the scan would read; none is opened here, so it stays null. */
    var cameraAdapter: Any? = null

    /** Turns the torch on or off; there is no camera, so nothing changes. */
    open fun setFlashlightState(on: Boolean) {}

    /** Told whether the camera has a torch; there is no camera, so nothing is shown. */
    open fun onFlashSupported(supported: Boolean) {}
}
