/*
 * Gives Compose's ColorFilter another name that code can import from here.
 */
package app.ui.filters

typealias ColorPainterFilter = androidx.compose.ui.graphics.ColorFilter
