/*
 * Turns document, log-in and payment actions into event objects and hands each one to the
 * tracker's identify method. Document events carry a fixed type name, which documentTypeName picks
 * from the request option. The log-in event counts stored auth records, reads the log-in source
 * from preferences and is limited to a single send by a preference flag. For a payment, each
 * Boolean flag becomes an enum value in a StateHolder before it is sent.
 */
package documents.analytics

import analytics.AmountLabel
import analytics.CardType
import analytics.OperationResult
import analytics.StateHolder
import analytics.YesNo
import analytics.event.DocumentEvent
import analytics.login.LogInEvent
import app.analytics4.AnalyticsTracker
import com.calvavex.clients.network.auth.AuthRecord
import com.calvavex.clients.settings.IPreferenceRepository
import documents.requests.DocumentRequestOptions
import storage.realm.AuthRecordRepository

/**
 * All three dependencies are injected and the class keeps no state of its own; the log-in flag
 * lives in the preference repository.
 */
class DocumentRequestAnalytics(
  private val mixpanelManager: AnalyticsTracker,
  private val preferenceRepository: IPreferenceRepository,
  private val authRecordDAO: AuthRecordRepository
) {

  companion object {
    /**
     * JvmStatic lets Java callers use this as a static method. Each listed option maps to a fixed
     * name, and any other option falls to the else branch.
     */
    @JvmStatic
    fun documentTypeName(type: DocumentRequestOptions): String = when (type) {
      DocumentRequestOptions.CONSENT -> "DocumentRequestConsentDocuments"
      DocumentRequestOptions.STORED -> "DocumentRequestStoredDocuments"
      DocumentRequestOptions.CONTACT -> "DocumentRequestContactInfos"
      DocumentRequestOptions.QUESTIONNAIRES -> "DocumentRequestQuestionnaires"
      DocumentRequestOptions.CREDIT_CARD -> "DocumentRequestCreditCardInfos"
      DocumentRequestOptions.REQUEST_NOTES -> "DocumentRequestNotes"
      DocumentRequestOptions.REQUEST_GOOD_FAITH_ESTIMATES -> "DocumentRequestGoodFaithEstimates"
      else -> ""
    }
  }

  /**
   * Sent and viewed events differ only in the first DocumentEvent argument, which is 0 here and 1
   * in trackDocumentViewed.
   */
  fun trackDocumentSent(documentId: String, type: DocumentRequestOptions, documentName: String) {
    mixpanelManager.identify(
      DocumentEvent(
        0,
        documentId,
        documentTypeName(type),
        documentName
      )
    )
  }

  fun trackDocumentViewed(documentId: String, type: DocumentRequestOptions, documentName: String) {
    mixpanelManager.identify(
      DocumentEvent(
        1,
        documentId,
        documentTypeName(type),
        documentName
      )
    )
  }

  /** Sends the log-in event once, with the number of distinct practices and of stored log-ins. */
  fun trackLogIn() {
    val prefs = preferenceRepository
    if (!prefs.isLogInEventSent) {
      val allLogins = authRecordDAO.findAllRecords()
      // Example: three records, two of which share a practice URL, give two keys, so
      // uniquePracticeCount is 2 while loginCount is 3.
      val grouped: Map<String, List<AuthRecord>> = allLogins.groupBy { it.practiceUrl }
      val uniquePracticeCount = grouped.keys.size
      val loginCount = authRecordDAO.findAllRecords().size
      val source = prefs.logInSource
      mixpanelManager.identify(
        LogInEvent(
          uniquePracticeCount,
          loginCount,
          source
        )
      )
      // The flag is set only after identify returns, so if identify throws, the next call tries
      // the event again.
      prefs.isLogInEventSent = true
    }
  }

  fun trackPayment(
    isInvoiceAmount: Boolean,
    isDefaultCard: Boolean,
    isGoodFaith: Boolean,
    isSuccess: Boolean,
    description: String?
  ) {
    // Each Boolean picks one of two enum values, and description is passed on as given, null
    // included.
    val event = StateHolder(
      amountLabel = if (isInvoiceAmount) {
        AmountLabel.INVOICE_AMOUNT
      } else {
        AmountLabel.TOTAL_AMOUNT
      },
      cardType = if (isDefaultCard) {
        CardType.DEFAULT_CARD
      } else {
        CardType.ALTERNATE_CARD
      },
      goodFaithEstimate = if (isGoodFaith) {
        YesNo.YES
      } else {
        YesNo.NO
      },
      result = if (isSuccess) {
        OperationResult.SUCCESS
      } else {
        OperationResult.FAILURE
      },
      stateDescription = description
    )
    mixpanelManager.identify(event)
  }
}
