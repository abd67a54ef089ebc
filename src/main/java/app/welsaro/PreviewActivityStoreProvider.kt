/*
 * Maps kind 0 to factory kind 0 and kind 2 to factory kind 1. Every other kind gets the activity's
 * view-model store.
 */
package app.welsaro

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

class PreviewActivityStoreProvider(val activity: WelsaRoActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> PreviewViewModelFactory(activity, 0)
            2 -> PreviewViewModelFactory(activity, 1)
            else -> activity.viewModelStore
        }
    }
}
