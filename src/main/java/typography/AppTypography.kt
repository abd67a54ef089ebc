/*
 * Gives app.ui.typography.AppTypography a name in this package.
 */
package typography

typealias AppTypography = app.ui.typography.AppTypography
