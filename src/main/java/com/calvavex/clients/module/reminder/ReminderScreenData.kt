package com.calvavex.clients.module.reminder

import reminder.ReminderInterval

/**
 * The chosen time the app may stay in the background before it asks for the PIN.
 */
data class ReminderScreenData(val interval: ReminderInterval)
