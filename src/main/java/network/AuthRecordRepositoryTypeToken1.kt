/*
 * Kodein type token capturing AuthRecordRepository2 through the TypeReference superclass's type
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import app.auth.fields.AuthRecordRepository2

class AuthRecordRepositoryTypeToken1 : TypeReference<AuthRecordRepository2>()
