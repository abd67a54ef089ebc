package app.functions

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * The drawable resource as a Compose painter.
 */
@Composable
fun @receiver:DrawableRes Int.toPainter(): Painter = painterResource(this)
