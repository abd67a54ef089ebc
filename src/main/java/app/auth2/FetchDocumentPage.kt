/*
 * Requests one page of announcements, passing the page number and size to the token API unchanged,
 * and returns the reply as a typed array document.
 */
package app.auth2

import com.calvavex.clients.network.resources.announcements.AnnouncementsResource

import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentPage(
  private val repository: ApiManager,
  private val pageNumber: Int,
  private val pageSize: Int,
) {
  suspend operator fun invoke(): ArrayDocument<AnnouncementsResource> {
    val document = repository.tokenApi.getAnnouncements(pageNumber, pageSize)
    return document.asArrayDocument()
  }
}
