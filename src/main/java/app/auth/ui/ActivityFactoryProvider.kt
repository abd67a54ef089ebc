package app.auth.ui

import authdialog.ViewModelFactory
import com.calvavex.auth.AuthActivity

/**
 * Provides either a view model factory or the view model store of [AuthActivity], depending on [kind]
 */
internal class ActivityFactoryProvider(private val activity: AuthActivity, private val kind: Int): () -> Any {
    override fun invoke(): Any {
        // Kind 0 builds a new factory on each call; any other kind returns the store.
        return when (kind) {
            0 -> {
                ViewModelFactory(activity, 5)
            }
            else -> {
                activity.viewModelStore
            }
        }
    }
}
