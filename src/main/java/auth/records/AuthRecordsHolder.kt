/*
 * Wraps an AuthRecordRepository2 and exposes it as a public Java field.
 */
package auth.records

import app.auth.fields.AuthRecordRepository2

class AuthRecordsHolder(
    @JvmField val authRecordRepository: AuthRecordRepository2
)
