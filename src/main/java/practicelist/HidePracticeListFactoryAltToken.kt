/*
 * Subclassing Kodein's TypeReference captures AuthRecordsHolder as a runtime generic type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import org.kodein.type.TypeReference
import auth.records.AuthRecordsHolder

internal class HidePracticeListFactoryAltToken : TypeReference<AuthRecordsHolder>()
