/*
 * Lets app.theme code use app.ui.colors.AppColors by its short name.
 */
package app.theme

typealias AppColors = app.ui.colors.AppColors
