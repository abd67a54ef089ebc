package app.json.binding

import Oh.o_2
import Rh.a0_2
import java.util.AbstractMap
import wh.j

/**
 * Exposes a [j] view over the parameters of a constructor with
 * values backed by the arguments array; absent values are hidden.
 */
class ParameterArgumentMap(private val parameterKeys: List<o_2>, private val arguments: Array<Any?>) : j<o_2, Any?>() {
    /**
     * Follows parameter order; arguments identical to LockHolder.lock are left out.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<o_2, Any?>>
        get() = parameterKeys.withIndex().map { AbstractMap.SimpleEntry<o_2, Any?>(it.value, arguments[it.index]) }.filterTo(LinkedHashSet<MutableMap.MutableEntry<o_2, Any?>>()) { it.value !== LockHolder.lock }

    /**
     * Writes are dropped and return null; the arguments array never changes here.
     */
    override fun put(key: o_2, value: Any?) = null

    override fun remove(key: o_2) = super.remove(key)

    override fun remove(key: o_2, value: Any?) = super.remove(key, value)

    override fun containsKey(key: o_2): Boolean {
        // The key's b indexes arguments; a key that is not a0_2 throws ClassCastException.
        return arguments[(key as a0_2).b] !== LockHolder.lock
    }

    override operator fun get(key: o_2): Any? {
        // Absent arguments read as null.
        return arguments[(key as a0_2).b].takeIf { it !== LockHolder.lock }
    }
}
