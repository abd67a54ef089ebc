/*
 * Builds a PaymentListener for a disposable effect, passing the state with 0 when kind is 0 and 1
 * otherwise; the scope is unused.
 */
package app.payment.ui

import analytics.StateHolder
import app.ui.state.EffectScope

class DisposableEffectListener(
  @JvmField val state: StateHolder,
  @JvmField val kind: Int,
) : Function1<EffectScope, PaymentListener> {
  override fun invoke(disposableEffectScope: EffectScope): PaymentListener {
    return when (kind) {
      0 -> {
        PaymentListener(state, 0)
      }
      else -> {
        PaymentListener(state, 1)
      }
    }
  }
}
