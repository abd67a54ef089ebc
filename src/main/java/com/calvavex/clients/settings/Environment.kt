package com.calvavex.clients.settings

/**
 * What the portal tells about the signed-in client's practice; the default has none.
 */
data class Environment(
    val practice: Practice? = null,
    val clientOptions: List<Client>? = null
) {
    /** Announcements are on when the practice says they are available. */
    fun isAnnouncementsEnabled(): Boolean = practice?.announcementsAvailable == true
}
