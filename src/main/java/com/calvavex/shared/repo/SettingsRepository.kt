package com.calvavex.shared.repo

import android.content.Context
import android.content.SharedPreferences

/**
 * The call's own settings as the session keeps them (the waiting room on or off under
 * "keyWaitingRoomEnabled", noise suppression, chat previews, the host's end-call confirmation);
 * the callers read them under three names.
 */
class SettingsRepository(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("telehealth_settings", Context.MODE_PRIVATE)

    val prefs: SharedPreferences get() = sharedPreferences

    val preferences: SharedPreferences get() = sharedPreferences
}
