package com.calvavex.clients.module.security.passcode.viewmodel

import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.reminder.ReminderScreenData
import org.kodein.di.DI
import reminder.ReminderInterval
import reminder.ReminderIntervalCompanion

/**
 * The choice of when the app asks for the PIN again, starting from the one in use.
 */
class PasscodeRequireViewModel(kodein: DI) : BaseViewModel<ReminderScreenData>() {

    fun start(interval: Int) {
        if (currentState() == null) setState(ReminderScreenData(ReminderIntervalCompanion.fromInterval(interval)))
    }

    fun select(interval: ReminderInterval) = setState(ReminderScreenData(interval))
}
