/*
 * Fetches announcements and reduces them to a two-flag banner state; any Failure result yields
 * both flags false.
 */
package app.messaging2

import announcements3.AnnouncementsRepository
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.settings.IPreferenceRepository

class AnnouncementsBannerLoader(
    private val preferenceRepository: IPreferenceRepository,
    private val announcementsRepository: AnnouncementsRepository
) {
    suspend fun loadBannerState(): Status2 {
        val loadResult = announcementsRepository.fetchAnnouncements(1)
        return when (loadResult) {
            is Success -> {
                val hasAccess = loadResult.value.isNotEmpty() &&
                        preferenceRepository.currentEnvironments.isAnnouncementsEnabled()
                // Only items that are not removed and have no readAt count as unread; this is
                // computed apart from hasAccess, so it can be true while access is false.
                val hasUnread = loadResult.value
                    .filter { item -> !item.isRemoved }
                    .any { item -> item.readAt == null }

                Status2(hasAccess, hasUnread)
            }
            is Failure -> Status2(false, false)
        }
    }
}
