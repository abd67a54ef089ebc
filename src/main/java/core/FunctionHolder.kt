/*
 * Holds a function cast to Kotlin's Lambda; any other function type throws ClassCastException on
 * construction.
 */
package core

import kotlin.jvm.internal.Lambda

class FunctionHolder(function: () -> Any?) {
    val lambda: Lambda<*> = function as Lambda<*>
}
