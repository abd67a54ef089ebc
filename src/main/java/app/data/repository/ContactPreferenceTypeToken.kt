/*
 * Captures AuthRecordRepository as a Kodein TypeReference; the Int constructor ignores its
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth.fields.AuthRecordRepository
import org.kodein.type.TypeReference

class ContactPreferenceTypeToken() : TypeReference<AuthRecordRepository>() {
    constructor(i: Int) : this()
}
