package app.lifecycle.extras

/**
 * The internal constructor means only this module can subclass it.
 */
public abstract class CreationExtras internal constructor() {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Returns the value stored for [key], or null if there is none.
     */
    public abstract operator fun <T : Any> get(key: Key<T>): T?
    
    public override fun equals(other: Any?): Boolean = other is CreationExtras &&
            extras == other.extras

    /**
     * Equality and hash follow the stored entries only, so two instances with equal entries are
     * equal even when their subclasses differ.
     */
    public override fun hashCode(): Int = extras.hashCode()

    public override fun toString(): String = "CreationExtras(extras=$extras)"
}
