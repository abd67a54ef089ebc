/*
 * Picks the title padding, 16 when the back button shows and 4 otherwise, and renders the screen
 * content inside DateUtils2.Content.
 */
package app.profile.select

import app.payments.internal.PaymentPayloadHolder
import androidx.compose.runtime.Composable
import app.clients.ProfileSelectScreenData
import theme.DateUtils2

object ScreenView {
    @Composable
    fun content(screenData: ProfileSelectScreenData, actionListener: PaymentPayloadHolder) {
        val padding = if (screenData.backButtonVisible) 16f else 4f
        DateUtils2.Content { ScreenContentLambda(screenData, actionListener, padding).invoke() }
    }
}
