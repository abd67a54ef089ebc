/*
 * Subclasses UiHelpers and exposes the StringProvider it is given as a public read-only property.
 */
package app.strings3

import app.ui.util.UiHelpers
import strings.StringProvider

class StringProviderHolder(val stringProvider: StringProvider) : UiHelpers()
