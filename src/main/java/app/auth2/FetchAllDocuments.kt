package app.auth2

import moe.banana.jsonapi2.ArrayDocument

class FetchAllDocuments(
  private val repository: AuthTokenRefresher,
) {
  /**
   * Takes no paging or filters; the returned items are clinicians.
   */
  suspend operator fun invoke(): ArrayDocument<Clinician> {
    val document = repository.tokenApi.getClinicians()
    return document.asArrayDocument()
  }
}
