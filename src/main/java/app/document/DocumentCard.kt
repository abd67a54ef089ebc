package app.document

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import app.actions.DocumentActionListener
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.cardShape
import app.ui.AppIcon
import app.ui.ListDivider

object DocumentCard {

    /**
     * Draws one document row and sends clicks on the whole card, divider included, to the
     * listener.
     */
    @Composable
    fun render(document: Document, actionListener: DocumentActionListener) {

        // Remembered so the same interaction source is kept across recompositions of this card.
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .clickable(interactionSource, indication = ripple()) {
                    actionListener.onDocumentClick(document)
                },
        ) {
            // The shape depends on the first and last flags, so only the ends of a list get their
            // own corner shape.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.cardBackground, cardShape(document.isFirst, document.isLast))
                    .padding(8.dp, 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Marker for sent documents that are not read yet
                if (!document.readStatus.isRead() && document.state == DocumentState.SENT) {
                    // The top padding shifts the 8dp dot down within the vertically centred row.
                    Box(Modifier.padding(top = 8.dp).size(8.dp).background(AppColors.accent, CircleShape))
                }
                Spacer(Modifier.width(8.dp))

                // Inactive documents dim the icon, title and date with the same inactive colour.
                val tint = if (document.isInactive()) AppColors.inactive else AppColors.iconTint
                AppIcon.Content(
                    painter = painterResource(document.iconRes),
                    colorFilter = ColorFilter.tint(tint),
                )
                Spacer(Modifier.width(12.dp))

                // Title and subtitle
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        document.title,
                        Modifier.padding(end = 16.dp),
                        style = AppTypography.title.copy(
                            color = if (document.isInactive()) AppColors.inactive else AppColors.textPrimary,
                        ),
                    )
                    Spacer(Modifier.height(8.dp))
                    // Reads the stored timestamp with a zone name and shows it as month, day and
                    // year, with the month name in the default locale.
                    Text(
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(document.date)?.let { SimpleDateFormat("MMM d, yyyy").format(it) } ?: "",
                        style = AppTypography.caption.copy(
                            color = if (document.isInactive()) AppColors.inactive else AppColors.textSecondary,
                        ),
                    )
                }
            }

            // Only rows that are neither first nor last get a divider, so a one-item list has
            // none.
            if (!document.isFirst && !document.isLast) ListDivider.Content(Modifier.padding(start = 80.dp, end = 20.dp))
        }
    }
}
