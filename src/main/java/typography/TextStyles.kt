/*
 * Names app.ui.typography.AppTypography TextStyles in this package.
 */
package typography

typealias TextStyles = app.ui.typography.AppTypography
