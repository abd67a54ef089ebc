/*
 * Card number input state: text, error, brand icon and scan flags.
 */
package billing.payment

import androidx.annotation.DrawableRes
import com.calvavex.clients.R

data class CardNumberData(
  val text: String,
  val hasError: Boolean,
  val cardBrandImageVisible: Boolean,
  val isScanCardVisible: Boolean,
  val isScanned: Boolean,
  @DrawableRes val cardBrandImageRes: Int
) {
  companion object {
    /**
     * Blank, no error, scan shown; brand image hidden but preset to a default drawable.
     */
    val EMPTY = CardNumberData("", false, false, true, false, R.drawable.ic_billing_card)
  }
}
