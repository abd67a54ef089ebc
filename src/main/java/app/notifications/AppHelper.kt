package app.notifications

import android.app.Activity
import com.calvavex.clients.module.confirmation.view.LoginConfirmationActivity

/**
 * A screen's actions for its Compose content: [invoke] goes back, [dispatchClick] runs the
 * screen's main action on its [host].
 */
class AppHelper(val host: Activity) : () -> Unit {

    val target: Activity get() = host

    override fun invoke() {
        host.onBackPressed()
    }

    fun dispatchClick() {
        (host as LoginConfirmationActivity).openEmailApp()
    }
}
