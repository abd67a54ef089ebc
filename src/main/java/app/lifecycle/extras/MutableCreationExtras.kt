/*
 * Starts with its own copy of another CreationExtras' entries, then answers get by looking the key
 * up in that map.
 */
package app.lifecycle.extras

public class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtrasDefaults.Empty
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    public override fun <T : Any> get(key: Key<T>): T? = extras[key] as T?
}
