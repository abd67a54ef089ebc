package app.messages

import app.concurrency.di.AppUtils

/**
 * Data class, so equality and copy cover only message and skipped.
 */
data class Show(val message: String, val skipped: Boolean) : AppUtils()
