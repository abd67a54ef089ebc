package app.billing3

import app.billing2.BillingRepository
import app.error.ErrorResult
import app.error.NoError
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.settings.IPreferenceRepository

// Helper class for managing card billing operations
class CardBillingHandler(
    private val cardId: String,
    private val billingRepository: BillingRepository,
    private val preferenceRepository: IPreferenceRepository
) {
    // Delete a card from billing
    suspend fun deleteCard(): Any {
        val result = billingRepository.fetchCard(cardId)
        // A failed delete returns its error without syncing, and a successful one returns the
        // sync's result, so a failed sync also counts as failure.
        return when (result) {
            is Success -> {
                // After successful deletion, sync the card states
                syncCardForClient()
            }
            is Failure -> ErrorResult(result.exception.message ?: "")
        }
    }

    // Sync card data for current client
    suspend fun syncCardForClient(): Any {
        val currentClientId = preferenceRepository.currentClientId
        val result = billingRepository.fetchBillingData(currentClientId)
        // NoError only when the fetch succeeds, and a failure with no message still gives an
        // ErrorResult.
        return when (result) {
            is Success -> NoError
            is Failure -> ErrorResult(result.exception.message ?: "")
        }
    }
}
