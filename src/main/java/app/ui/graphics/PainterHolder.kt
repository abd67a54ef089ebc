/*
 * Gives Compose's Painter another name that code can import from here.
 */
package app.ui.graphics

typealias PainterHolder = androidx.compose.ui.graphics.painter.Painter
