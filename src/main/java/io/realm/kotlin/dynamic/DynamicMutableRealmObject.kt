package io.realm.kotlin.dynamic

import io.realm.kotlin.internal.dynamic.DynamicUnmanagedRealmObject
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmSet

/**
 * Representation like [DynamicRealmObject] allowing write operations.
 *
 * @see [DynamicMutableRealmObject.create]
 */
public interface DynamicMutableRealmObject : DynamicRealmObject {
    /**
     * Access a child RealmObject on the current realm object.
     */
    public fun getObject(propertyName: String): DynamicMutableRealmObject?

    /**
     * Access a list of objects on a RealmObject.
     */
    override fun getObjectList(propertyName: String): RealmList<DynamicMutableRealmObject>

    /**
     * Access a set of objects on a RealmObject.
     */
    override fun getObjectSet(propertyName: String): RealmSet<DynamicMutableRealmObject>

    /**
     * Access a map of objects on a RealmObject.
     */
    override fun getObjectDictionary(propertyName: String): RealmDictionary<DynamicMutableRealmObject>

    /**
     * Set a property on this object.
     *
     * @param propertyName the name of the property.
     * @param value the new value of the property.
     */
    public operator fun <T> set(propertyName: String, value: T): DynamicMutableRealmObject

    /**
     * Set several properties on this object.
     * @param pairs the properties as pairs of property name and value.
     */
    public fun set(vararg pairs: Pair<String, Any?>): DynamicMutableRealmObject = apply {
        // Pairs are applied left to right, so a repeated name is set again with its later value.
        // An empty call returns this object unchanged.
        pairs.forEach { (key, value) ->
            set(key, value)
        }
    }

    public companion object {
        /**
         * Create an unmanaged version of the interface.
         */
        public fun create(
            type: String,
            properties: Map<String, Any?> = emptyMap()
        ): DynamicMutableRealmObject {
            // The object is unmanaged and belongs to no realm until it is copied in. With the
            // default empty map, it carries only its type.
            return DynamicUnmanagedRealmObject(type, properties)
        }

        /**
         * Create an unmanaged version of the interface.
         */
        public fun create(
            type: String,
            vararg properties: Pair<String, Any?>
        ): DynamicMutableRealmObject {
            // The pairs are spread into the constructor's vararg, so they arrive in the order
            // given.
            return DynamicUnmanagedRealmObject(type, *properties)
        }
    }
}
