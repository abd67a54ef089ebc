/*
 * Lets this package use app.ui.colors.AppColors under its short name.
 */
package colors

typealias AppColors = app.ui.colors.AppColors
