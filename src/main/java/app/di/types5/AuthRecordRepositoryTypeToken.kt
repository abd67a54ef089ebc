/*
 * Reifies AuthRecordRepository2 as a Kodein TypeReference, under a token named without the
 * trailing 2.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types5

import app.auth.fields.AuthRecordRepository2
import org.kodein.type.TypeReference

class AuthRecordRepositoryTypeToken : TypeReference<AuthRecordRepository2>()
