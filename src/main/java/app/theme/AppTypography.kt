/*
 * Lets app.theme code use app.ui.typography.AppTypography by its short name.
 */
package app.theme

typealias AppTypography = app.ui.typography.AppTypography
