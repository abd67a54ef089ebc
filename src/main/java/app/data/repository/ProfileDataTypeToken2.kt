/*
 * Captures AuthRecordRepository as a Kodein TypeReference, so its generic type survives type
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth.fields.AuthRecordRepository
import org.kodein.type.TypeReference

internal class ProfileDataTypeToken2 : TypeReference<AuthRecordRepository>() {

}
