package com.calvavex.shared.repo

import android.content.Context
import android.content.SharedPreferences

/**
 * The room's settings for the call as the session keeps them (whether the waiting room is on, under
 * "keyWaitingRoomEnabled"; unset counts as on).
 */
class SettingsRepository(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("telehealth_settings", Context.MODE_PRIVATE)
}
