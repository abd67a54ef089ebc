/*
 * Compose top bar made of a Material3 TopAppBar with a back icon, a text title and trailing
 * actions, stacked in a full-width Column over an optional 1dp divider. Tapping the icon calls the
 * caller's BackAction, and the other parameters only style the bar.
 */
package topbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.calvavex.clients.R
import navigation.BackAction
import typography.AppTypography

/**
 * Full-width top bar with a back navigation icon, a title, optional trailing content and an
 * optional divider below it.
 */
object BackButtonBar {
    /**
     * The default innerContent is a childless Layout that reports a 0 by 0 size, so the actions
     * slot takes no space unless content is supplied. The title is kept between minLines and
     * maxLines, 1 to 2 by default.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        textStyle: TextStyle = AppTypography.backBarTitle,
        title: String = "",
        minLines: Int = 1,
        maxLines: Int = 2,
        showBottomDivider: Boolean = true,
        @DrawableRes icon: Int = R.drawable.ic_arrow_back,
        innerContent: @Composable () -> Unit = { Layout { _, _ -> layout(0, 0) {} } },
        onBack: BackAction,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
        ) {
            // Window insets are zeroed, so the bar adds no status bar padding of its own and the
            // caller must handle insets.
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        style = textStyle,
                        minLines = minLines,
                        maxLines = maxLines,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onBack.invoke() }) {
                        // A null contentDescription leaves the back icon without an accessibility
                        // label.
                        Icon(painterResource(icon), contentDescription = null)
                    }
                },
                actions = { innerContent() },
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBarContainer),
            )
            // When shown, the divider sits directly under the app bar inside the same Column.
            if (showBottomDivider) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = AppColors.divider,
                )
            }
        }
    }
}
