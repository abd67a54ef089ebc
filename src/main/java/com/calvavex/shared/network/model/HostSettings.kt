package com.calvavex.shared.network.model

/**
 * The call host's settings the telehealth server sends with a link (read by no screen yet).
 */
class HostSettings
