/*
 * Stores a key for each KeyOwner in a weak map, so an entry drops out once its owner is garbage
 * collected. A shared counter gives ids an increasing suffix.
 */
package app.util

import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

public object UniqueIdRegistry {
    @JvmField
    public val keysByOwner: WeakHashMap<KeyOwner, String> = WeakHashMap()

    @JvmField
    public val idCounter: AtomicInteger = AtomicInteger(0)

    @JvmStatic
    public fun withUniqueSuffix(baseId: String): String = "$baseId${idCounter.incrementAndGet()}"

    @Synchronized()
    public fun registerKey(owner: KeyOwner, key: String) {
        keysByOwner[owner] = key
    }
}
