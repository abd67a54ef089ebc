package session

import authdialog.ViewModelFactory
import com.calvavex.shared.ui.session.SessionActivity

// Kind 0 supplies the view model factory, any other kind the view model store.
class SessionStoreProvider(
    private val activity: SessionActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        // Each call builds a new factory, while other kinds return the activity's existing store.
        0 -> ViewModelFactory(activity, 1)
        else -> activity.viewModelStore
    }
}
