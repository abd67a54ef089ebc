package app.di.billing

import strings.StringProvider

/**
 * Wraps a StringProvider and exposes it as a read-only property.
 */
class DocumentSettings(val stringProvider: StringProvider)
