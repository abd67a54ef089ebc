package com.calvavex.clients.module.profile.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.fields.AuthRecordRepository2
import app.clients.ClientItem
import app.clients.ListItem
import app.clients.ProfileSelectScreenData
import app.practice.PracticeItem
import auth.records.AuthRecordGrouper
import auth.records.AuthRecordsHolder
import clientswitch.ClientSwitchUseCase
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.settings.IPreferenceRepository
import kotlinx.coroutines.launch
import loginflow.OpenDashboardDestination
import org.kodein.di.DI
import org.kodein.di.instance
import practice.ProfileSelectEvent
import practice.ShowHidePracticeState
import practicelist.ErrorResult
import practicelist.PracticeListUseCase
import practicelist.SelectedClient

/**
 * The profiles signed in on this device, grouped by practice: picking one and viewing it makes it the
 * dashboard's profile; the practices can be shown or hidden.
 */
class ProfileSelectViewModel(kodein: DI) : BaseViewModel<ProfileSelectScreenData>() {

    /**
     * What the screen's actions work with.
     */
    class UseCases(@JvmField val authRecords: AuthRecordsHolder)

    private val authRecordRepository: AuthRecordRepository2 by kodein.instance()
    private val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val practiceListUseCase: PracticeListUseCase by kodein.instance()
    private val clientSwitchUseCase: ClientSwitchUseCase by kodein.instance()

    val useCases: UseCases by lazy { UseCases(AuthRecordsHolder(authRecordRepository)) }

    /**
     * The client picked on the list; the current client until another is picked.
     */
    private var selectedClientId = 0

    init {
        setState(ProfileSelectScreenData.EMPTY)
    }

    /**
     * Reads the profiles again: those of hidden practices only while they are asked for. The back
     * button shows unless the dashboard asked for a profile to be chosen first.
     */
    fun refresh() {
        val state = currentState ?: ProfileSelectScreenData.EMPTY
        if (selectedClientId == 0) selectedClientId = preferenceRepository.currentClientId
        val records = authRecordRepository.authRecordDao.getAll()
            .filter { state.showHiddenPractices || it.isVisible }
        @Suppress("UNCHECKED_CAST")
        val items = AuthRecordGrouper.groupRecords(selectedClientId, ArrayList(records)) as List<ListItem>
        setState(
            state.copy(
                profilesList = items,
                editButtonVisible = records.map { it.practiceId }.toSet().size > 1 || authRecordRepository.authRecordDao.getAll().any { !it.isVisible },
                backButtonVisible = !preferenceRepository.shouldSelectUser,
            )
        )
    }

    /**
     * Marks the client [clientId] picked.
     */
    fun selectClient(clientId: Int) {
        selectedClientId = clientId
        refresh()
    }

    /**
     * Makes the picked client the current one and opens the dashboard on it.
     */
    suspend fun openSelectedProfile() {
        val clientId = currentState?.profilesList?.filterIsInstance<ClientItem>()?.firstOrNull { it.isCurrent }?.clientId
            ?: return
        clientSwitchUseCase.switchClient(clientId)
        navigate(OpenDashboardDestination(null))
    }

    /**
     * Shows the list of practices to show or hide ([ShowHidePracticeState]); asks for it
     * ([ProfileSelectEvent]).
     */
    fun dispatch(event: Any) {
        when (event) {
            is ShowHidePracticeState -> pushDialogEvent(event)
            is ProfileSelectEvent -> pushControlEvent(event)
        }
    }

    /**
     * Shows or hides the practices as [practices] say; when the current profile's practice was
     * hidden another profile becomes the current one.
     */
    fun updatePractices(practices: List<PracticeItem>) {
        viewModelScope.launch {
            showLoading()
            when (val result = practiceListUseCase.updateSelection(practices)) {
                is SelectedClient -> {
                    selectedClientId = result.clientId
                    refresh()
                }
                is ErrorResult -> showError()
            }
            hideLoading()
        }
    }
}
