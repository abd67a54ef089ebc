/*
 * Captures AuthRecordGrouper as a Kodein TypeReference so its type survives erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import org.kodein.type.TypeReference
import auth.records.AuthRecordGrouper

internal class SelectProfileListFactoryToken : TypeReference<AuthRecordGrouper>()
