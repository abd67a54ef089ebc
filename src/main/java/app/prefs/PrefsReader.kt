package app.prefs

/** Reads the call's stored settings for the session view model. */
class PrefsReader(val preferences: LocalPreferences)
