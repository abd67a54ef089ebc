package com.calvavex.clients.module.eula.ui

/**
 * The agreement's box was ticked or cleared.
 */
data class Checked(val checked: Boolean)

/**
 * Submit was tapped, with the state of the agreement's box.
 */
data class Submit(val checked: Boolean)
