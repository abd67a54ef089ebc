package com.calvavex.clients.core.base.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.messages.CalendarEvent
import app.messages.GeneralError
import app.messages.Hide
import app.messages.Loading
import app.messages.ScreenState
import app.messages.Show
import event.AppError
import event.Destination
import event.DialogEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen's view model: holds the [ScreenState] of its data [T] (with the loading indicator and
 * the errors to show) and hands its screen the destinations, control events and dialogs one by
 * one.
 */
abstract class BaseViewModel<T> : ViewModel() {

    val state = MutableLiveData<ScreenState<T>>()

    val screenState: LiveData<ScreenState<T>> get() = state

    val destinations: MutableLiveData<Destination> = EventLiveData()
    val controlEvents: MutableLiveData<CalendarEvent> = EventLiveData()
    val dialogEvents: MutableLiveData<DialogEvent> = EventLiveData()

    /**
     * The state last pushed, from any thread; the LiveData gets it on the main thread.
     */
    @Volatile
    private var latest: ScreenState<T>? = null

    private val latestState: ScreenState<T>? get() = latest ?: state.value

    val currentState: T? get() = latestState?.data

    private val mainHandler = Handler(Looper.getMainLooper())

    private val effectQueue = Channel<Any>(Channel.UNLIMITED)

    /**
     * One-off signals to the screen's content, such as a refused e-mail address.
     */
    val effects: Flow<Any> = effectQueue.receiveAsFlow()

    /**
     * Set at once on the main thread, posted in order from any other.
     */
    private fun <V> MutableLiveData<V>.emit(value: V) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value
        else mainHandler.post { this.value = value }
    }

    fun currentState(): T? = currentState

    fun pushState(data: T) = pushScreenState(ScreenState(data, latestState?.loading, emptyList()))

    private fun pushScreenState(screenState: ScreenState<T>) {
        latest = screenState
        state.emit(screenState)
    }

    /**
     * A null state leaves the current one.
     */
    fun setState(data: T?) {
        if (data != null) pushState(data)
    }

    @Suppress("UNCHECKED_CAST")
    private fun pushLoading(loading: Loading) =
        pushScreenState(ScreenState(latestState?.data as T, loading, emptyList()))

    fun showLoading() = pushLoading(Show("", false))

    fun hideLoading() = pushLoading(Hide)

    fun navigate(destination: Destination) = pushDestination(destination)

    fun postEvent(error: AppError) = pushError(error)

    fun sendEffect(effect: Any) {
        effectQueue.trySend(effect)
    }

    /**
     * The general "something went wrong" dialog.
     */
    fun showError() = pushError(GeneralError())

    fun pushDestination(destination: Destination) = destinations.emit(destination)

    fun pushControlEvent(controlEvent: CalendarEvent) = controlEvents.emit(controlEvent)

    fun pushDialogEvent(dialogEvent: DialogEvent) = dialogEvents.emit(dialogEvent)

    fun pushError(error: AppError) {
        val current = latestState
        @Suppress("UNCHECKED_CAST")
        pushScreenState(ScreenState(current?.data as T, current?.loading, listOf(error)))
    }

    open fun onDialogDismissed() {}
}
