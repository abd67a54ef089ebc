/*
 * Asks the repository's API manager for announcements matching one identifier when invoked as a
 * suspend call.
 */
package announcements3

internal class AnnouncementsRefreshLambda(
    private val repository: AnnouncementsRepository,
    private val announcementId: Int
) {
    /**
     * Fetch announcements from network
     */
    suspend operator fun invoke() = with(repository) {
        // The raw result is returned unchanged; the repository's fetchAnnouncements maps it.
        apiManager.getAnnouncements(announcementId, 10)
    }
}
