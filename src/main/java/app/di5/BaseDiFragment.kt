package app.di5

import androidx.fragment.app.A_2
import androidx.fragment.app.F_2
import app.core2.ContextProvider
import app.core2.PayloadHolder
import app.di.kodein.DiContext
import app.di.kodein.ExtraProvider
import app.di.kodein.Kodein
import app.di.kodein.KodeinLazy
import app.print.LoadingDialogHelper
import app.stripe.link.StripeLinkRepository
import org.kodein.type.c_2
import org.kodein.type.r_2
import org.kodein.type.v_2

/**
 * The injector is built at construction, but its lambda reads the lateinit viewModel, so it must
 * not run before B assigns it, or it throws UninitializedPropertyAccessException.
 */
abstract class BaseDiFragment : A_2() {

  lateinit var viewModel: DiContext

  val cache = StripeLinkRepository(25)

  val injector: Kodein = Kodein(KodeinLazy.create { extend(viewModel) }, ExtraProvider(c_2(v_2.e(object: r_2<BaseDiFragment>() {}.a), BaseDiFragment::class.java), this), cache)

  val loadingDialog: Lazy<LoadingDialogHelper> = lazy { LoadingDialogHelper(T()) }

  /**
   * Final, so subclasses cannot skip assigning viewModel.
   */
  final override fun B(context: F_2) {
    super.B(context)

    val requiredContext = T()
    val payload = PayloadHolder(ContextProvider(requiredContext, 0), 0)
    val innerParent: DiContext by lazy { payload.resolve() }
    // Assigning reads the lazy delegate at once, so payload.resolve() runs here rather than later.
    viewModel = innerParent
    cache.refreshValues()
  }

  open fun createEventHandler(): Function1<Any?, Unit> = DefaultEventHandler(0)
}
