package com.calvavex.auth.domain

/**
 * Reads the stored credentials of the clinician signed in on the device
 * (authDataSource.getCredentials()): the waiting room's name for [app.auth3.AuthCallbackRegistry].
 */
typealias GetStoredCredentialsUseCase = app.auth3.AuthCallbackRegistry
