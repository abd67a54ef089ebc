package app.messaging2

import app.auth.fields.AuthRecordRepository2
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Groups the auth record and preference repositories into one value.
 */
class ProfileSyncDependencies(val authRecordRepository: AuthRecordRepository2,
                              val preferenceRepository: IPreferenceRepository)
