@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.messaging.store.ProfileDao
import org.kodein.type.TypeReference

/**
 * Kodein type for the profile DAO.
 */
class ProfileDaoType : TypeReference<ProfileDao>()
