/*
 * Supplies lazy-column content or a participant match depending on kind. Kinds 0 and 1 add one
 * item per page of the PdfRenderer held in the state, each drawn by PageItemRenderer with the
 * index and kind. Other kinds test a ParticipantViewState.
 */
package app.payment.ui

import android.graphics.pdf.PdfRenderer
import app.call.ui.ParticipantViewState
import analytics.StateHolder
import app.ui.lambda.ComposeLambda
import app.ui.lazy.LazyColumnScope

class PdfPageListLambda(
  @JvmField val index: Int,
  @JvmField val kind: Int,
  @JvmField val target: Any,
) : Function1<Any?, Any?> {
  override operator fun invoke(input: Any?): Any? = when (kind) {
    0 -> (input as LazyColumnScope).run {
      val holder = target as StateHolder
      items((holder.instance as PdfRenderer).getPageCount(), ComposeLambda(419_401_648, PageItemRenderer(holder, index, 0), true))
      Unit
    }
    1 -> (input as LazyColumnScope).run {
      val holder = target as StateHolder
      items((holder.instance as PdfRenderer).getPageCount(), ComposeLambda(2_105_958_029, PageItemRenderer(holder, index, 1), true))
      Unit
    }
    else -> (input as ParticipantViewState).run { displayName == (target as String) && sortOrder != index }
  }
}
