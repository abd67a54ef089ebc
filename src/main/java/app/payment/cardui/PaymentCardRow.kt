/*
 * Draws one saved payment card as a row 58dp tall: the brand icon, the card number and expiry
 * stacked in a column, an optional uppercase default badge, and a trailing indicator pushed to the
 * far end. All content comes from the BillingPaymentCard passed in, and the composable keeps no
 * state of its own, so the caller changes the row by recomposing with a different card. The
 * trailing indicator is a radio icon that follows isChecked when the card is checkable, and a
 * chevron otherwise. The caller's modifier comes first in the chain, so its own modifiers are
 * applied before the full-width and height constraints.
 */
package app.payment.cardui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.stripe.android.model.CardBrand

import colors.CheckboxPalette

import com.calvavex.clients.R

import app.ui.painter.PainterImage

import app.payment.cards.getCardIconRes

import java.util.Locale

import billing.payment.BillingPaymentCard

import typography.TextStyles

object PaymentCardRow {

    @Composable
    fun renderCard(card: BillingPaymentCard, modifier: Modifier) {
        val paymentCard = card
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(58.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The row is centred vertically by its own align(CenterStart) with 28dp side padding;
            // the box's TopStart alignment applies only to children that do not set an alignment
            // themselves.
            Row(
                modifier = Modifier.padding(horizontal = 28.dp).align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The drawable is picked from the card brand by getCardIconRes and drawn at 24 by
                // 16dp, whatever the brand.
                PainterImage.Image(
                    painterResource(CardBrand.getCardIconRes(paymentCard.brand)),
                    Modifier.size(24.dp, 16.dp),
                )
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // paymentCard.number is inserted as it stands into the format resource, and
                    // any masking or trimming is left to that string and to the value the caller
                    // supplies.
                    Text(
                        text = stringResource(R.string.billing_last_4_card_number_format, paymentCard.number),
                        color = CheckboxPalette.primaryText,
                        style = TextStyles.primaryText,
                    )
                    Text(
                        text = stringResource(R.string.billing_exp_format, paymentCard.expiry),
                        color = CheckboxPalette.secondaryText,
                        style = TextStyles.secondaryText,
                    )
                }
                // The badge appears only for the default card; uppercasing with Locale.ROOT keeps
                // the label the same on every device language, for example avoiding the Turkish
                // dotted capital I.
                if (paymentCard.isDefault) {
                    Text(
                        text = stringResource(R.string.default_text).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .background(CheckboxPalette.badgeBackground, RoundedCornerShape(20.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = CheckboxPalette.badgeText,
                        style = TextStyles.labelText.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
                // This weighted spacer takes all leftover width, so the indicator stays at the
                // right edge however long the texts are.
                Spacer(Modifier.weight(1f))

                // Checkable cards show a 20dp radio icon whose state follows isChecked; other
                // cards show a small chevron instead.
                if (paymentCard.isCheckable) {
                    val checkedIcon = painterResource(
                        if (paymentCard.isChecked) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked
                    )
                    PainterImage.Image(
                        checkedIcon,
                        Modifier.size(20.dp),
                    )
                } else {
                    PainterImage.Image(
                        painterResource(R.drawable.ic_chevron_right),
                        Modifier.size(7.dp, 12.dp),
                    )
                }
            }
        }
    }
}
