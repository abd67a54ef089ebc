package announcements3

import app.auth2.ApiManager
import app.ui.util.UiHelpers
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.announcements.asAnnouncementsData
import app.result.Failure
import app.result.Result
import app.result.Success

class AnnouncementsRepository(
    val apiManager: ApiManager,
    private val dispatchers: ICoroutineDispatchers
) : UiHelpers() {

    /**
     * Return announcements wrapped in [Result] object
     * @param announcementId announcement identifier passed to the request
     */
    suspend fun fetchAnnouncements(announcementId: Int) =
        when (val result = invokeWithScope(dispatchers.io) {
            // Runs on the IO dispatcher. Success items are mapped to announcements data; a Failure
            // is rebuilt with its error and details unchanged.
            AnnouncementsRefreshLambda(this@AnnouncementsRepository, announcementId)()
        }) {
            is Success -> Success(result.data.map { it.asAnnouncementsData() })
            is Failure -> Failure(result.error, result.details)
        }
}
