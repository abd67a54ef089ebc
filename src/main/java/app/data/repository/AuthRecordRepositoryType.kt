@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth.fields.AuthRecordRepository
import org.kodein.type.TypeReference

// Needed type for Kodein
class AuthRecordRepositoryType : TypeReference<AuthRecordRepository>()
