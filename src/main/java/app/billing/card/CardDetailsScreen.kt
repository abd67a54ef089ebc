/*
 * Renders a card-details screen in Compose from one BillingPaymentCardDetailsData snapshot and
 * reports user input through a single actionListener. An outer Column splits the screen into a
 * weighted top section and a bottom section. The top section holds the back bar, the
 * set-as-default checkbox, a widget, a message, and the card-number and expiration fields. The
 * bottom section holds a divider and the save button. No state is kept here: every shown value is
 * read from screenData, so the checkbox, the expiration colour and the button's enabled state
 * change only when the caller recomposes with new data.
 */
package app.billing.card

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.card.CardDetailsActionListener as ActionListener
import app.functions.toPainter
import app.billing.card.CardDetailsAction as CardListener
import app.ui.theme.AppTheme
import app.ui.buttons.PrimaryButton
import app.ui.painter.PainterImage
import app.ui.widget.WidgetContent
import topbar.BackButtonBar
import billing.paymentcard.BillingPaymentCardDetailsScreenData as BillingPaymentCardDetailsData
import billing.ui.SetAsDefaultCheckbox
import com.calvavex.clients.R
import securitysettings.CheckboxPalette
import securitysettings.Typography

/**
 * Holds the single composable entry point; callers must pass both the data and the listener on
 * every composition.
 */
object CardDetailsScreen {

    @Composable
    fun show(screenData: BillingPaymentCardDetailsData, actionListener: ActionListener) {
        AppTheme {
            Column {
                // weight(1f) gives this column all the height the bottom column does not use,
                // which keeps the save button at the bottom; without it, both columns would stack
                // at their content height.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f)
                ) {
                    // The whole listener is handed over as onBack, so BackButtonBar decides how it
                    // is invoked.
                    BackButtonBar.Content(
                        title = stringResource(R.string.billing_card_details),
                        onBack = actionListener,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The checked state comes straight from screenData.isChecked. A tap therefore
                    // shows only after the listener leads to new screenData. The toggled Boolean
                    // is forwarded wrapped in CardListener.setAsDefault.
                    SetAsDefaultCheckbox.SetAsDefaultContent(
                        screenData.isChecked
                    ) { actionListener(CardListener.setAsDefault(it)) }

                    WidgetContent.Content(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        color = CheckboxPalette.borderColor,
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.billing_card_details_message),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = Typography.labelStyle.copy(
                            color = CheckboxPalette.labelColor
                        )
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.billing_card_number),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = Typography.labelStyle.copy(
                            color = CheckboxPalette.labelColor
                        )
                    )

                    Spacer(modifier = Modifier.height(6.dp))

                    // Padding is applied before border, so the rounded 1dp outline is drawn inside
                    // the 20dp side insets rather than at the screen edges.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp)
                            .padding(horizontal = 20.dp)
                            .border(
                                1.dp,
                                CheckboxPalette.borderColor,
                                RoundedCornerShape(6.dp)
                            )
                    ) {
                        // fillMaxHeight(0.3f) scales the brand image to 30% of the row's 55dp
                        // height (about 16.5dp), and it is centred vertically with a 16dp start
                        // inset.
                        PainterImage.Content(
                            screenData.cardBrandImageRes.toPainter(),
                            Modifier.fillMaxHeight(0.3f)
                                .align(Alignment.CenterVertically)
                                .padding(start = 16.dp)
                        )

                        Spacer(modifier = Modifier.width(18.dp))

                        // last4 is passed as the argument of the billing_card_last4_format
                        // resource, so any masking or prefix around it is defined by that string.
                        Text(
                            text = stringResource(
                                R.string.billing_card_last4_format,
                                screenData.last4
                            ),
                            style = Typography.valueStyle.copy(
                                color = CheckboxPalette.textColor
                            ),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(end = 18.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.billing_expiration),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = Typography.labelStyle.copy(
                            color = CheckboxPalette.labelColor
                        )
                    )
                    Spacer(modifier = Modifier.height(6.dp))

                    // The field is a Box rather than a Row so that CenterStart can place its
                    // single Text left-aligned and vertically centred within the 55dp height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp)
                            .padding(horizontal = 20.dp)
                            .border(
                                1.dp,
                                CheckboxPalette.borderColor,
                                RoundedCornerShape(6.dp)
                            )
                    ) {

                        // The expiration is shown without any spaces
                        Text(
                            text = screenData.expiration.replace(" ", ""),
                            style = Typography.valueStyle.copy(
                                color = if (screenData.isExpirationValid) {
                                    // A valid expiration uses the normal text colour, the same one
                                    // the card number uses.
                                    CheckboxPalette.textColor
                                } else {
                                    // When isExpirationValid is false, the value is still
                                    // displayed, but in inactiveColor at 30% alpha so that it
                                    // reads as dimmed.
                                    CheckboxPalette.inactiveColor.copy(alpha = 0.3f)
                                }
                            ),
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(horizontal = 16.dp)
                        )
                    }
                }

                // This column has no weight, so it takes only its content height and stays below
                // the weighted section.
                Column {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = CheckboxPalette.dividerColor
                    )
                    // enabled mirrors saveButtonEnabled. A click sends the whole screenData from
                    // the latest composition, wrapped in CardListener.save, so the snapshot last
                    // rendered is the one reported.
                    PrimaryButton.Content(
                        text = stringResource(R.string.billing_save_card),
                        modifier = Modifier.fillMaxWidth().padding(20.dp),
                        enabled = screenData.saveButtonEnabled,
                        onClick = {
                            actionListener(
                                CardListener.save(
                                    screenData
                                )
                            )
                        },
                    )
                }
            }
        }
    }
}
