package session

import authdialog.ViewModelFactory
import com.calvavex.shared.ui.session.SessionActivity

// Kind 0 supplies the view model factory, any other kind the view model store.
class SessionStoreProvider<T>(
    private val activity: SessionActivity,
    private val kind: Int,
) : () -> T {
    // The call screens' factory makes the view models from the DI container

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // Each call builds a new factory, while other kinds return the activity's existing store.
        0 -> activity.sessionViewModelFactory
        else -> activity.viewModelStore
    } as T
}
