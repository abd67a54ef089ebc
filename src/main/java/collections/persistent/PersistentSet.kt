/*
 * A set whose membership and size come from a map of elements to PersistentSetEntry values.
 * Iteration starts at head and follows each entry's next link through PersistentSetIterator.
 */
package collections.persistent

import N0.d_2
import wh.l_2

class PersistentSet<E>(
    val head: Any,
    val tail: Any,
    val map: d_2<E, PersistentSetEntry>,
) : l_2<E>(), L0.c_2<E> {

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentSetIterator(head, map)

    override val size: Int
        get() = map.b

    companion object {
        val EMPTY: PersistentSet<Nothing> = PersistentSet(P0.b_2.a, P0.b_2.a, d_2.c)
    }
}
