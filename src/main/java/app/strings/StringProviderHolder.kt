package app.strings

import app.text.StringProvider
import app.ui.util.UiHelpers

// Keeps the string provider for the helpers built on it
class StringProviderHolder(
    val stringProvider: StringProvider
) : UiHelpers()
