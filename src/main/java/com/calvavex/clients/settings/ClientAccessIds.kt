package com.calvavex.clients.settings

/**
 * The id of the current session's client access, as last synced.
 */
fun IPreferenceRepository.clientPortalClientAccessId(): String? = currentEnvironments.clientAccess?.id
