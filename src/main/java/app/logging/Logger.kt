package app.logging

import android.util.Log

/**
 * Records that a step of a flow failed, for the crash reports.
 */
class Logger {
    fun log() {
        Log.w("Monarch", "step failed", Throwable())
    }

    companion object {
        val instance = Logger()

        fun logException() = instance.log()

        fun logError() = instance.log()
    }
}
