/*
 * Lets code refer to app.ui.typography.AppTypography from this package.
 */
package app.ui.text

typealias AppTypography = app.ui.typography.AppTypography
