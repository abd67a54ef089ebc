package app.messages

import app.concurrency.di.AppUtils

/**
 * data and loading may be null; errors must always be a list.
 */
data class ScreenState(val data: Any?,
                       val loading: AppUtils?,
                       val errors: List<Any>)
