/*
 * Kodein TypeReference capturing StringProvider, the same captured type as
 * StringProviderTypeToken.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package appointment.datetime

import org.kodein.type.TypeReference
import strings.StringProvider

internal class LocalizedStringProviderTypeToken: TypeReference<StringProvider>()
