/*
 * Applies the visibility chosen for each practice. updateSelection first compares the submitted
 * items with the stored records and reports the changes as analytics events. It then calls
 * hidePractices, which pushes each setting to the call-settings use case in parallel and writes
 * visibility to the record repository only if every call succeeds. Last, it keeps the current
 * selection unless that record's practice was just hidden. In that case it stores the newest
 * visible record as the current client.
 */
package practicelist

import mixpanel.TrackMixpanelUseCase
import app.auth.fields.AuthRecordRepository2
import app.call.settings.UpdateCallSettingsUseCase
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository
import errors.ErrorState
import errors.NoError
import app.error.ResultState
import events.PracticesDisabled
import events.PracticesEnabled
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.practice.PracticeItem
import auth.records.AuthRecordGrouper
import auth.records.AuthRecordsHolder
import app.result.Result
import app.result.Success

internal class PracticeListUseCase constructor(
    private val selectProfileListFactory: AuthRecordGrouper,
    private val hidePracticeListFactory: AuthRecordsHolder,
    private val authRecordRepository: AuthRecordRepository2,
    private val preferenceRepository: IPreferenceRepository,
    private val practiceRepository: UpdateCallSettingsUseCase,
    private val trackMixpanelUseCase: TrackMixpanelUseCase,
    private val dispatchers: ICoroutineDispatchers,
) {

    /**
     * Applies the visibility chosen for each practice and tracks how many practices were
     * shown or hidden. When the currently selected practice is hidden, selects the record
     * that was most recently created.
     *
     * @return Selected profile's clientId, or an error result when updating the practices failed.
     * Throws when there is no current record or no record left to select.
     */
    suspend fun updateSelection(practices: List<PracticeItem>): SelectionResult {
        var shownCount = 0
        var hiddenCount = 0

        for (practice in practices) {
            // This reads the stored visibility before hidePractices writes the new values, so the
            // comparison sees the old state.
            val isVisible = authRecordRepository.findByPracticeId(practice.practiceId).first().isVisible
            val isVisibleChanged = isVisible != practice.isVisible

            // For example, stored false and submitted true counts as shown. An item whose
            // visibility did not change is counted in neither total.
            if (isVisibleChanged && practice.isVisible) {
                shownCount++
            } else if (isVisibleChanged && !practice.isVisible) {
                hiddenCount++
            }
        }

        // Events are sent only for nonzero totals, and before the update runs, so they go out even
        // if hidePractices then fails.
        if (shownCount != 0) {
            trackMixpanelUseCase.tracker.track(PracticesEnabled(shownCount))
        }
        if (hiddenCount != 0) {
            trackMixpanelUseCase.tracker.track(PracticesDisabled(hiddenCount))
        }

        // An ErrorState returns early, before any selection change. A null message is replaced so
        // the reason is never null.
        when (val result = hidePractices(practices)) {
            is NoError -> {}
            is ErrorState -> return ErrorResult(result.message ?: "")
        }


        // checkNotNull throws IllegalStateException with this message when there is no current
        // record.
        val currentRecord = checkNotNull(authRecordRepository.findCurrentRecord()) {
            "Can't proceed without record"
        }
        val currentSelectedPractice = practices.firstOrNull { it.practiceId == currentRecord.practiceId }

        // The current record is swapped only if its practice is in the submitted list and marked
        // not visible. If that practice is absent from the list, the current selection is kept.
        val shouldSelectAlternative = currentSelectedPractice != null && !currentSelectedPractice.isVisible

        val newSelectedClientId = if (shouldSelectAlternative) {
            // findVisibleRecords already reflects the visibility that hidePractices just wrote.
            // The record with the latest createdAt wins, so createdAt 5 and 9 picks 9.
            val alternative = authRecordRepository.findVisibleRecords().maxBy { it.createdAt }
            preferenceRepository.currentClientId = alternative.id
            // The returned id is read back from the preference repository after assigning it, not
            // taken from alternative directly.
            preferenceRepository.currentClientId
        } else currentRecord.id

        return SelectedClient(newSelectedClientId)
    }

    /**
     * Hide practices
     *
     * @return NoError when successful, otherwise ErrorState
     */
    suspend fun hidePractices(practices: List<PracticeItem>): ResultState {
        var results = listOf<Result>()
        // Each practice gets its own async call on the io dispatcher. awaitAll returns the results
        // in input order, or rethrows if any call throws.
        withContext(dispatchers.io) {
            results = practices.map { practice ->
                async { practiceRepository.updateCallSettings(practice.practiceId, practice.isVisible) }
            }.awaitAll()
        }

        // all() is true for an empty list, so no practices yields NoError.
        val isAllOk = results.all { it is Success }

        if (!isAllOk) return ErrorState("")

        // Local visibility is written only after every remote update succeeds. A single failure
        // leaves all local records unchanged, even for the calls that succeeded.
        practices.forEach { practice ->
            authRecordRepository.updateVisibility(practice.practiceId, practice.isVisible)
        }

        return NoError
    }
}
