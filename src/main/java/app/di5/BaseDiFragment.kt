/*
 * Gives fragments a Kodein DI container that extends the nearest parent container found from the
 * fragment's context, plus a ViewModel factory and a loading dialog built on it. The parent is
 * looked up and stored in onAttach before the trigger fires.
 */
package app.di5

import android.content.Context as F_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.kodein.DiContext
import app.print.LoadingDialogHelper
import com.calvavex.clients.core.base.viewmodel.KodeinViewModelFactory
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

abstract class BaseDiFragment : Fragment(), DIAware {

  private lateinit var viewModel: DiContext

  val cache = DITrigger()

  /**
   * Reading injector before onAttach assigns viewModel throws, because the lazy extend needs
   * viewModel.
   */
  val injector: DI = DI.lazy { extend(viewModel) }

  override val di: DI get() = injector

  override val diTrigger: DITrigger get() = cache

  val viewModelFactory: ViewModelProvider.Factory = KodeinViewModelFactory { injector }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = viewModelFactory

  /**
   * This needs requireContext, so the first use has to come after attach.
   */
  val loadingDialog: Lazy<LoadingDialogHelper> = lazy { LoadingDialogHelper(requireContext()) }

  final override fun onAttach(context: F_2) {
    super.onAttach(context)

    val requiredContext = requireContext()
    val innerParent: DiContext by closestDI(requiredContext)
    viewModel = innerParent
    // The trigger fires only after viewModel is assigned, because anything it forces resolves
    // through injector.
    cache.trigger()
  }

  open fun createEventHandler(): Function1<*, *> = { _: Any? -> }
}
