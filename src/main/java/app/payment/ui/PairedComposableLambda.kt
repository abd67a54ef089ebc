/*
 * Dispatches on kind to one of three two-argument bodies. Kinds 0 and 1 are composable content
 * that draws MessageOptionsMenu from one captured value and an enabled flag from the other. Any
 * other kind compares two descriptors against the captured pair.
 */
package app.payment.ui

import androidx.compose.runtime.Composer
import app.anchors.MenuAnchor
import app.consent.ConsentState
import app.core2.PayloadHolder
import app.document.viewer.DocumentPdfViewerScreenData
import messagemenu.MessageOptionsMenu
import descriptors.CallableDescriptorLike
import descriptors.DeclarationDescriptorLike

class PairedComposableLambda(
  @JvmField val kind: Int,
  @JvmField val first: Any,
  @JvmField val second: Any,
) : Function2<Any?, Any?, Any?> {
  override operator fun invoke(outer: Any?, inner: Any?): Any? = when (kind) {
    0 -> {
      val composer = outer as Composer
      // When the low two bits of inner are 2 and the composer is skipping, the group is skipped
      // and OptionsMenu is not called; for example, inner 6 gives 6 and 3 = 2.
      if (((inner as Number).toInt() and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        MessageOptionsMenu.OptionsMenu(second as MenuAnchor, (first as ConsentState).enabled, composer, 384, 0)
      }
      Unit
    }
    1 -> {
      val composer = outer as Composer
      if (((inner as Number).toInt() and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        MessageOptionsMenu.OptionsMenu(second as PayloadHolder, (first as DocumentPdfViewerScreenData).enabled, composer, 384, 0)
      }
      Unit
    }
    else -> {
      val firstItem = outer as DeclarationDescriptorLike
      val secondItem = inner as DeclarationDescriptorLike
      // True only when outer equals first and inner equals second; the order matters, so swapped
      // arguments give false.
      firstItem == (first as CallableDescriptorLike) && secondItem == (second as CallableDescriptorLike)
    }
  }
}
