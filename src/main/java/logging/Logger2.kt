package logging

import timber.log.Timber

/**
 * Reports an error for the crash reports.
 */
object Logger2 {
    fun e(error: Throwable) = Timber.e(error)
}
