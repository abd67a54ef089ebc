/*
 * Requests one page of appointments, passing the page number and size to the token API unchanged,
 * and returns the reply as a typed array document.
 */
package app.auth2

import com.calvavex.clients.network.resources.AppointmentResource

import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentPageAlt(
  private val repository: ApiManager,
  private val pageNumber: Int,
  private val pageSize: Int,
) {
  suspend operator fun invoke(): ArrayDocument<AppointmentResource> {
    val document = repository.tokenApi.getAppointments(pageNumber, pageSize)
    return document.asArrayDocument()
  }
}
