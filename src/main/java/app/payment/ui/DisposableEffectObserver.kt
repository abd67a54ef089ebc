/*
 * Starts rendering a PDF page slot when a disposable effect begins and returns a HandleDisposable
 * for it. Both branches launch RenderPageCoroutine for the given index only while the slot is not
 * yet rendered; kind only decides whether the handle gets 0 or 1.
 */
package app.payment.ui

import app.coroutines.CoroutineBuilders
import pdf.render.PageSlot
import pdf.render.RenderPageCoroutine
import app.ui.state.EffectScope

class DisposableEffectObserver(
  @JvmField val controller: PageSlot,
  @JvmField val index: Int,
  @JvmField val kind: Int,
) : Function1<EffectScope, HandleDisposable> {
  override fun invoke(disposableEffectScope: EffectScope): HandleDisposable {
    return when (kind) {
      0 -> {
        val slot = controller
        if (!slot.rendered) {
          CoroutineBuilders.launch(slot.scope, null, null, RenderPageCoroutine(slot, index, null), 3)
        }
        HandleDisposable(slot, 0)
      }
      else -> {
        val slot = controller
        if (!slot.rendered) {
          CoroutineBuilders.launch(slot.scope, null, null, RenderPageCoroutine(slot, index, null), 3)
        }
        HandleDisposable(slot, 1)
      }
    }
  }
}
