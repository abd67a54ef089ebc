package app.security

/** The security settings screen's data. */
typealias SecuritySettings = SecuritySettingsScreenData
