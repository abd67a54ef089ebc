package authdialog

import androidx.lifecycle.ViewModelProvider
import com.calvavex.clients.core.base.viewmodel.KodeinViewModelFactory
import org.kodein.di.DI

/**
 * Builds a request screen's view model from the request flow's dependencies.
 */
class ViewModelFactory(kodein: DI) : ViewModelProvider.Factory by KodeinViewModelFactory({ kodein })
