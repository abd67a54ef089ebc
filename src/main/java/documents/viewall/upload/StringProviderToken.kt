/*
 * Kodein TypeReference subclass that captures StringProvider as its generic type argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package documents.viewall.upload

import org.kodein.type.TypeReference
import strings.StringProvider

class StringProviderToken : TypeReference<StringProvider>()
