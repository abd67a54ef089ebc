/*
 * Walks the set's linked order: each next() returns the current key and looks up its entry to find
 * the following key. Iteration stops once map.size elements have been returned.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentSetIterator<E>(
    var nextKey: Any?,
    val map: Map<E, PersistentSetEntry>,
) : Iterator<E> {

    override fun hasNext(): Boolean = index < map.size

    var index = 0

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = nextKey
        ++index
        @Suppress("UNCHECKED_CAST")
        val entry = map[result as E]
            ?: throw ConcurrentModificationException("Hash code of an element ($result) has changed after it was added to the persistent set.")
        nextKey = entry.next
        @Suppress("UNCHECKED_CAST")
        return result as E
    }
}
