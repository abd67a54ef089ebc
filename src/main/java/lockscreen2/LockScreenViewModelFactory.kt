/*
 * Builds LockScreenViewModel instances for Android's ViewModelProvider, handing each one the DI
 * container, the optional PassCodeInfo and the enabled flag given to this factory at construction.
 */
package lockscreen2

import org.kodein.di.DI as Da_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvavex.clients.module.lock.viewmodel.LockScreenViewModel
import app.clients.screens.PassCodeInfo

class LockScreenViewModelFactory(
    private val kodein: Da_2,
    private val repository: PassCodeInfo?,
    private val enabled: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is LockScreenViewModel or one of its supertypes such as
        // ViewModel; any other requested class gets IllegalStateException.
        if (!modelClass.isAssignableFrom(LockScreenViewModel::class.java)) {
            throw IllegalStateException("LockScreenViewModelFactory can create only LockScreenViewModel")
        }
        // After the check above, T is LockScreenViewModel or a supertype of it, so the unchecked
        // cast to T holds.
        return LockScreenViewModel(kodein, "com.amirarcane.lockscreen", repository, enabled) as T
    }
}
