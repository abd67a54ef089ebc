/*
 * Acts as a suspend lambda over a ContactRepository. It reads the current environment's profile
 * flags, builds request parameters with a role filter and a couple include, and fetches contacts
 * through the repository's apiManager.
 */
package app.data.repository

import app.result.Result
import com.calvavex.messaging.common.network.JSONApiRequestParameters

internal class CoupleProfileFetchContinuation(private val repository: ContactRepository) : suspend () -> Result {
override suspend fun invoke(): Result { with(repository) {
    val coupleProfile = preferenceRepository.currentEnvironments.isCoupleProfile
    val contactsProfile = preferenceRepository.currentEnvironments.isContactsProfile
    val builder = JSONApiRequestParameters.Builder()
    // Couple profiles also list couples; contacts profiles are not filtered by role
    if (coupleProfile) {
        // When both flags are true the couple branch wins, so the contacts exemption applies only
        // to profiles that are not couple profiles.
        builder.addFilterParam("role" to "primary clinician,couple")
    } else if (!contactsProfile) {
        builder.addFilterParam("role" to "primary clinician")
    }
    // The couple include is added in every case, including when no role filter is set.
    builder.include("couple")
    val parameters = builder.build()
    // getContacts is passed inside a lambda, so performRequest decides when it runs.
    return apiManager.performRequest(3) { apiManager.getContacts(parameters) }
} }
}
