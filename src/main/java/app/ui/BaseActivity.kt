package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.print.LoadingDialogHelper
import com.calvavex.clients.core.base.viewmodel.KodeinViewModelFactory
import org.kodein.di.DIAware

/**
 * An activity with its own DI container: its view models are built from it, and it shows the
 * loading dialog.
 */
abstract class BaseActivity : AppCompatActivity(), DIAware {

    val extraLazy: Lazy<LoadingDialogHelper> = lazy { LoadingDialogHelper(this) }

    val viewModelFactory: ViewModelProvider.Factory = KodeinViewModelFactory { di }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
}
