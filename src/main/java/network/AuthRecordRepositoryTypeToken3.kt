/*
 * Third TypeReference subclass capturing AuthRecordRepository2 as a Kodein generic type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import app.auth.fields.AuthRecordRepository2

class AuthRecordRepositoryTypeToken3 : TypeReference<AuthRecordRepository2>()
