package app.auth2

import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentPage(
  private val repository: AuthTokenRefresher,
  private val pageNumber: Int,
  private val pageSize: Int,
) {
  /**
   * Fetches one page of announcements; pageNumber and pageSize are forwarded unchanged.
   */
  suspend operator fun invoke(): ArrayDocument<Announcement> {
    val document = repository.tokenApi.getAnnouncements(pageNumber, pageSize)
    return document.asArrayDocument()
  }
}
