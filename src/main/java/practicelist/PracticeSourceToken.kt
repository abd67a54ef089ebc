/*
 * Kodein type token that records StringProvider through TypeReference's generic superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import org.kodein.type.TypeReference
import strings.StringProvider

internal class PracticeSourceToken : TypeReference<StringProvider>()
