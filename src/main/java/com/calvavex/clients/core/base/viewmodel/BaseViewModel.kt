package com.calvavex.clients.core.base.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.messages.GeneralError
import event.AppError
import event.Destination
import event.DialogEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen's view model: holds the screen state [T] and queues the destinations, dialogs and errors
 * that its activity handles one by one.
 */
abstract class BaseViewModel<T> : ViewModel() {

    val state = MutableLiveData<T>()

    val currentState: T? get() = state.value

    private val destinationQueue = Channel<Destination>(Channel.UNLIMITED)
    private val dialogEventQueue = Channel<DialogEvent>(Channel.UNLIMITED)
    private val errorQueue = Channel<AppError>(Channel.UNLIMITED)

    val destinations: Flow<Destination> = destinationQueue.receiveAsFlow()
    val dialogEvents: Flow<DialogEvent> = dialogEventQueue.receiveAsFlow()
    val errors: Flow<AppError> = errorQueue.receiveAsFlow()

    /**
     * Set at once on the main thread, posted from any other.
     */
    /**
     * True from [showLoading] to [hideLoading].
     */
    val loading = MutableLiveData(false)

    private val effectQueue = Channel<Any>(Channel.UNLIMITED)

    /**
     * One-off signals to the screen's content, such as a refused e-mail address.
     */
    val effects: Flow<Any> = effectQueue.receiveAsFlow()

    fun currentState(): T? = currentState

    fun pushState(data: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = data else state.postValue(data)
    }

    /**
     * A null state leaves the current one.
     */
    fun setState(data: T?) {
        if (data != null) pushState(data)
    }

    fun showLoading() {
        loading.postValue(true)
    }

    fun hideLoading() {
        loading.postValue(false)
    }

    fun navigate(destination: Destination) = pushDestination(destination)

    fun postEvent(error: AppError) = pushError(error)

    fun sendEffect(effect: Any) {
        effectQueue.trySend(effect)
    }

    /**
     * The general "something went wrong" dialog.
     */
    fun showError() = pushError(GeneralError())

    fun pushDestination(destination: Destination) {
        destinationQueue.trySend(destination)
    }

    fun pushDialogEvent(dialogEvent: DialogEvent) {
        dialogEventQueue.trySend(dialogEvent)
    }

    fun pushError(error: AppError) {
        errorQueue.trySend(error)
    }

    open fun onDialogDismissed() {}
}
