/*
 * A UiHelpers subclass that keeps a StringProvider privately and adds no members.
 */
package app.strings2

import app.strings.StringProvider
import app.ui.util.UiHelpers

class StringProviderHolder(private val stringProvider: StringProvider): UiHelpers()
