/*
 * A Kodein type token that captures AuthRecordRepository2 from app.auth.fields for container
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth.fields.AuthRecordRepository2
import org.kodein.type.TypeReference

class TypeTokenAuthRecordRepository2 : TypeReference<AuthRecordRepository2>()
