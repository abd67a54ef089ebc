package com.calvavex.shared.repo

/**
 * The call's stored settings (device id, name, camera and microphone choices, feature flags, the
 * telehealth server's address): the session code's name for [app.prefs.LocalPreferences].
 */
typealias TelehealthRepository = app.prefs.LocalPreferences
