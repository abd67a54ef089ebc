/*
 * Gives the app's AppColors a name in the palette package.
 */
package palette

typealias AppColors = app.ui.colors.AppColors
