/*
 * Subclassing Kodein's TypeReference captures AuthRecordRepository2 as a runtime generic type
 * token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import app.auth.fields.AuthRecordRepository2
import org.kodein.type.TypeReference

internal class AuthRecordRepositoryAltToken : TypeReference<AuthRecordRepository2>()
