/*
 * Gives the auth package a name for app.auth.fields.AuthRecordRepository.
 */
package auth

typealias AuthRepository = app.auth.fields.AuthRecordRepository
