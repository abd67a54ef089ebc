/*
 * Supplies the sign-up view model by having provider inject it into this factory; the requested
 * class is ignored.
 */
package app.auth.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.Factory
import app.util.Instance
import app.util.ScreenConfig

class SignUpViewModelFactory constructor(
    val provider: ScreenConfig,
) : ViewModelProvider.Factory, Factory<Unit> {
    lateinit var signUpViewModel: AuthFlowHandler

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Injection must set signUpViewModel first, or the lateinit read below throws.
        provider.inject(this)
        return signUpViewModel as T
    }

    override fun newInstance(argument: Unit): Instance = m6.q_2.m(this, argument)
}
