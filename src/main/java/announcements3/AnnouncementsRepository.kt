package announcements3

import app.auth2.ApiManager
import app.data.repository.invokeWithScope
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.announcements.asAnnouncementsData
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success

class AnnouncementsRepository(
    val apiManager: ApiManager,
    private val dispatchers: ICoroutineDispatchers
) {

    /**
     * Return announcements wrapped in [Result] object
     * @param announcementId announcement identifier passed to the request
     */
    suspend fun fetchAnnouncements(announcementId: Int) =
        when (val result = dispatchers.io().invokeWithScope {
            // Runs on the IO dispatcher. Success items are mapped to announcements data; a Failure
            // is rebuilt with its error and details unchanged.
            AnnouncementsRefreshLambda(this@AnnouncementsRepository, announcementId)()
        }) {
            is Success -> Success(result.value.map { it.asAnnouncementsData() })
            is Failure -> Failure(result.exception, result.code)
        }

    /**
     * Marks the client's announcements read, on the IO dispatcher.
     */
    suspend fun markAnnouncementsRead() = dispatchers.io().invokeWithScope { AnnouncementsRefreshOnceLambda(this)() }
}
