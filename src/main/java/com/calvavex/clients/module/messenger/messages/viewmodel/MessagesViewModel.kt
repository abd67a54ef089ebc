/*
 * Loads the conversation list and publishes it as screen state.
 */
package com.calvavex.clients.module.messenger.messages.viewmodel

import androidx.lifecycle.viewModelScope
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.messenger.messages.usecase.ShowConversationsListUseCase
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance
import app.messages2.MessagesScreenData

class MessagesViewModel(kodein: DI) :
    BaseViewModel<MessagesScreenData>() {
    private val showConversationsListUseCase: ShowConversationsListUseCase
            by kodein.instance()

    fun loadConversations() {
        viewModelScope.launch {
            // Each call launches its own coroutine, and the use case delivers its results through
            // setState.
            showConversationsListUseCase.execute(::setState)
        }
    }
}
