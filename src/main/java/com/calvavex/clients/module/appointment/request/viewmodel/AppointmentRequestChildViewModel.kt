package com.calvavex.clients.module.appointment.request.viewmodel

import androidx.annotation.StringRes
import app.auth2.ApiManager
import appointment.request.AppointmentRequestChildScreenData
import appointment.request.adapter.AppointmentRequestEmptyResultAdapterItem
import appointment.request.adapter.AppointmentRequestSectionHeaderAdapterItem
import appointment.request.adapter.SelectableItem
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import session2.SessionIdStore
import strings.StringProvider

/**
 * One choosing step of a request: its list under a title, or a note that there is nothing to
 * choose. The list follows from the choices before it and is loaded again once they change.
 */
abstract class AppointmentRequestChildViewModel(kodein: DI) : BaseViewModel<AppointmentRequestChildScreenData>() {

    protected val apiManager: ApiManager = kodein.direct.instance()
    protected val store: SessionIdStore = kodein.direct.instance()
    private val stringProvider: StringProvider = kodein.direct.instance()

    var searchTerm = ""
    private var choices: List<Any> = emptyList()
    private var loadedFor: String? = null
    private var selectedId: String? = null

    @get:StringRes
    protected abstract val title: Int

    @get:StringRes
    protected abstract val emptyText: Int

    /** The earlier choices this step's list follows from. */
    protected abstract fun chosenBefore(): String

    /** This step's choice in the request store. */
    protected abstract fun storedId(): String?

    /** The choices, none when they can't be had. */
    protected abstract suspend fun loadChoices(): List<SelectableItem>

    protected abstract fun label(item: SelectableItem): String

    fun isInitialState(): Boolean = currentState() == null || loadedFor != chosenBefore()

    fun updateState() {
        loadedFor = chosenBefore()
        choices = emptyList()
        pushState(AppointmentRequestChildScreenData(emptyList()))
    }

    suspend fun loadRequests() {
        showLoading()
        val loaded = loadChoices()
        hideLoading()
        selectedId = storedId()
        choices = if (loaded.isEmpty()) {
            listOf(AppointmentRequestEmptyResultAdapterItem(stringProvider.resolve(emptyText)))
        } else {
            listOf(AppointmentRequestSectionHeaderAdapterItem(stringProvider.resolve(title))) +
                loaded.map { it.withSelected(it.id == selectedId) }
        }
        displayData(searchTerm)
    }

    /** Shows the choices whose label holds [term], all of them for none. */
    fun displayData(term: String) {
        pushState(AppointmentRequestChildScreenData(choices.filter {
            term.isEmpty() || it !is SelectableItem || label(it).contains(term, ignoreCase = true)
        }))
    }

    /** Marks [item] chosen, or clears the mark when it had it; gives the chosen item, if any. */
    fun select(item: SelectableItem): SelectableItem? {
        selectedId = if (selectedId == item.id) null else item.id
        choices = choices.map { if (it is SelectableItem) it.withSelected(it.id == selectedId) else it }
        displayData(searchTerm)
        return choices.firstOrNull { it is SelectableItem && it.id == selectedId } as SelectableItem?
    }
}
