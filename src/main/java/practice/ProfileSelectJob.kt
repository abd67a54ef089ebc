package practice

import com.calvavex.clients.module.profile.viewmodel.ProfileSelectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Opens the profile selected on the profile list (the view profile button's work), in the view
 * model's scope.
 */
class ProfileSelectJob(
    private val viewModel: ProfileSelectViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openSelectedProfile()
    }
}
