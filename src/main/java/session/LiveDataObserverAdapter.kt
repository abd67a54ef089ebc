/*
 * Wraps a lambda as a LiveData Observer and forwards each changed value to it.
 */
package session

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality compares only the wrapped functions, so two adapters around the same lambda are
     * equal even if they are different instances.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        if (other is Observer<*> && other is FunctionAdapter) {
            val otherFunction = other.functionDelegate
            return thisFunction == otherFunction
        }
        return false
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode() = function.hashCode()
}
