package app.di.types5

import app.auth.fields.AuthRecordRepository2
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing TypeReference lets Kodein read AuthRecordRepository2 from the generic supertype.
 */
class AuthRecordRepositoryTypeToken : TypeReference<AuthRecordRepository2>()
