/*
 * Draws one billing document as a tappable list row with an unread dot, an icon, the title and a
 * formatted date. Invoices also get a payment status badge, and invoices and superbills show the
 * amount. A divider follows unless this is the last row. Every display choice is read from the
 * BillingDocumentItem, and a tap hands that item to the AppHelper's onItemClick.
 */
package invoices

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import billing3.BillingDocumentItem
import app.billing7.DocumentType
import app.billing7.PaymentStatus
import app.notifications.AppHelper
import app.ui.theme.AppColors
import app.ui.theme.AppTextStyles
import app.ui.theme.listItemShape
import app.ui.widget.AppDivider
import app.ui.widget.AppIcon
import com.calvavex.clients.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds no state, so each call to render builds the row from the item alone.
 */
object InvoiceItemRow {
    @Composable
    fun render(item: BillingDocumentItem, actionListener: AppHelper) {
        val isInvoiceFilter = item.type == DocumentType.Invoice
        // The dot is hidden with alpha rather than removed, so read and unread invoices keep the
        // same 8dp slot and their icons and titles line up.
        val unreadDotAlpha = if (item.isUnread) 1.0f else 0.0f
        val includeSuperbill = item.type == DocumentType.Invoice || item.type == DocumentType.Superbill

        // The background shape depends on whether the row is first or last in the list. The click
        // and ripple cover the whole column, including the divider.
        Column(
            modifier = Modifier
                .background(AppColors.background, listItemShape(item.isFirstInList, item.isLastInList))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { actionListener.onItemClick(item) }
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 15.dp, end = 16.dp, bottom = 17.dp)
            ) {
                if (isInvoiceFilter) {
                    Box(
                        modifier = Modifier
                            .alpha(unreadDotAlpha)
                            .padding(top = 10.dp)
                            .size(8.dp)
                            .background(AppColors.unreadDot, CircleShape)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                AppIcon.render(painterResource(R.drawable.ic_invoice), Modifier.padding(top = 2.dp))
                Spacer(modifier = Modifier.width(12.dp))
                // A weight of 1 gives the title and date all the width left over, which pushes any
                // badge and amount to the row's end.
                Column(modifier = Modifier.padding(top = 2.dp).weight(1f)) {
                    Text(
                        text = item.title,
                        modifier = Modifier.padding(end = 16.dp),
                        style = AppTextStyles.title
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Turns the stored timestamp, which has seconds and a time zone, into an
                    // abbreviated month, day and year for display. Both formats use the device's
                    // default locale.
                    val formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(item.date)?.let { d ->
                        SimpleDateFormat("MMM d, yyyy").format(d)
                    } ?: ""
                    Text(text = formattedDate, style = AppTextStyles.body)
                }
                // Only invoices reserve the 12dp gap for a badge, and the gap stays even when the
                // status is hidden.
                if (isInvoiceFilter) {
                    Spacer(modifier = Modifier.width(12.dp))
                    if (item.isStatusVisible) {
                        // Paid maps to green and past due to red. The three when blocks below
                        // follow the same status mapping for the badge fill, the label and the
                        // text color.
                        val backgroundRes = when (item.status) {
                            PaymentStatus.PAID -> R.color.green_100
                            PaymentStatus.PAST_DUE -> R.color.red_100
                            else -> 0
                        }
                        val badgeModifier = Modifier
                            .background(colorResource(backgroundRes), RoundedCornerShape(20))
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                        val labelRes = when (item.status) {
                            PaymentStatus.PAID -> R.string.paid
                            PaymentStatus.PAST_DUE -> R.string.past_due
                            else -> 0
                        }
                        // Locale.ROOT makes the upper-casing come out the same on every device,
                        // whatever its language.
                        val label = stringResource(labelRes).uppercase(Locale.ROOT)
                        val textColorRes = when (item.status) {
                            PaymentStatus.PAID -> R.color.green_500
                            PaymentStatus.PAST_DUE -> R.color.red
                            else -> 0
                        }
                        Text(
                            text = label,
                            modifier = badgeModifier,
                            style = AppTextStyles.badge.copy(color = colorResource(textColorRes))
                        )
                    }
                }
                // Superbills show the amount but never get the unread dot or the status badge.
                if (includeSuperbill) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = item.amount, style = AppTextStyles.body)
                }
            }
            // The last item in the list has no divider below it.
            if (!item.isLastInList) {
                AppDivider.render(Modifier.padding(start = 62.dp), color = AppColors.divider)
            }
        }
    }
}
