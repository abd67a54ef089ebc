/*
 * Stateless one-line helpers: string builders that join their arguments in a fixed order, hash
 * combiners, map and list insertions, and thin wrappers over Realm interop for property keys and
 * unboxing values. The object has no fields, so calls are independent of each other. Helpers that
 * receive a HashMap, ArrayList or StringBuilder change the caller's instance instead of copying
 * it. getPropertyName and unboxString throw NullPointerException where a lookup or value is null,
 * rather than returning null.
 */
package app.realm.support

import Oh.u_2

import androidx.camera.core.impl.D0_2
import androidx.camera.core.impl.E0_2
import androidx.camera.core.impl.F0_2
import androidx.camera.core.impl.j
import androidx.compose.ui.text.TextStyle

import entries.IntKeyedEntry
import entries.StringKeyedEntry

import entrydata.EntryData

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.ClassMetadata

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.v_2

/**
 * Simple Realm-related and miscellaneous helper functions.
 */
object RealmHelpers {
    /**
     * The character goes last, after prefix and text; for example ('!', "a", "b") gives "ab!".
     */
    fun appendCharSuffix(ch: Char, prefix: String, text: String): String =
        StringBuilder(prefix).append(text).append(ch).toString()

    /**
     * Adds the style hash to receiverHash, then multiplies by otherHash; for example style hash 5,
     * receiver 2, other 31 gives (5 + 2) * 31 = 217. Int overflow wraps silently.
     */
    fun combineHash(
        receiverHash: Int,
        otherHash: Int,
        style: TextStyle,
    ): Int = (style.hashCode() + receiverHash) * otherHash

    fun concatWithInt(value: Int, prefix: String, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    /**
     * Appends to the caller's builder, so the returned string also holds anything already in sb,
     * and sb stays changed after the call.
     */
    fun appendClassNameAndSuffix(
        className: RealmObjectReference,
        sb: StringBuilder,
        startPosition: Char,
        separator: String,
        endPosition: Char,
    ): String = sb
        .append(className.className)
        .append(startPosition)
        .append(separator)
        .append(endPosition)
        .toString()

    fun registerCallback(
        context: F0_2,
        immersiveUpdate: E0_2,
        value: Long,
        flags: D0_2,
    ) {
        flags.a(j(context, immersiveUpdate, value))
    }

    /**
     * The !! throws NullPointerException when the metadata has no property for this key.
     */
    fun getPropertyName(propertyKey: PropertyKey, metadata: ClassMetadata): String = metadata.get(propertyKey)!!.name

    fun concatTwo(x: String, y: String): String = StringBuilder(x).append(y).toString()

    /**
     * The reference is checked before the lookup, and propertyInfoOrThrow throws for a name it
     * does not know, so this never returns a missing key.
     */
    fun getPropertyKey(
        objectReference: RealmObjectReference,
        propertyName: String,
    ): PropertyKey {
        objectReference.checkValid()
        return objectReference.propertyInfoOrThrow(propertyName).key
    }

    /**
     * Same formula as combineHash, using the class name's hash: (className.hashCode() +
     * receiverHash) * otherHash.
     */
    fun combineStringHash(
        receiverHash: Int,
        otherHash: Int,
        className: String,
    ): Int = (className.hashCode() + receiverHash) * otherHash

    fun putStringKeyedEntry(
        initialCapacity: Int,
        container: String,
        channels: HashMap<Any?, Any?>,
        key: String,
    ) {
        // Replaces any entry already stored under the same key.
        channels[key] = StringKeyedEntry(initialCapacity, container)
    }

    /**
     * The event passed in is added to the list, but a newly constructed instance is returned, not
     * the one added.
     */
    fun appendAndCreate(eventsList: ArrayList<D0_2>, event: D0_2): D0_2 {
        eventsList.add(event)
        return D0_2()
    }

    fun putIntKeyedEntry(
        capacity: Int,
        actionIndex: Int,
        tileId: EntryData,
        activeChannels: HashMap<Any?, Any?>,
        pendingEvent: Int?,
    ) {
        // pendingEvent is the map key and may be null, which HashMap permits; an existing entry
        // under that key is replaced.
        activeChannels[pendingEvent] = IntKeyedEntry(capacity, actionIndex, tileId)
    }

    fun createMemTrackingAllocator(): JvmMemTrackingAllocator {
        LinkedHashMap<Any?, Any?>()
        return JvmMemTrackingAllocator()
    }

    /**
     * Append order differs from parameter order: selectedKey, totalUsages, result, position; for
     * example ("k", 3, 7, "-") gives "k3-".
     */
    fun concatIntPair(
        selectedKey: String,
        totalUsages: Int,
        position: Int,
        result: String,
    ): String = StringBuilder(selectedKey)
        .append(totalUsages)
        .append(result)
        .append(position)
        .toString()

    fun unboxString(realmValue: realm_value_t, realmValueString: String): String {
        val string: String? = RealmValue(realmValue).value.getString()
        // A null string throws with realmValueString naming the field, for example "title must not
        // be null".
        return string ?: throw NullPointerException("$realmValueString must not be null")
    }

    /**
     * Reads the boolean slot directly, with no null check as unboxString has.
     */
    fun unboxBoolean(realmValue: realm_value_t): Boolean = RealmValue(realmValue).value.get_boolean()

    /**
     * Returns the builder rather than a String so the caller can keep appending; the parts are
     * joined as title, items, call, msg, user.
     */
    fun buildMixed(
        title: String,
        items: Int,
        call: String,
        msg: Int,
        user: String,
    ): StringBuilder = StringBuilder(title).append(items).append(call).append(msg).append(user)

    fun concatFour(a: String, b: String, c: String, d: String): String = a + b + c + d

    fun buildStringBuilder(
        part1: String,
        part2: String,
        part3: String,
        part4: String,
        part5: String,
    ): StringBuilder = StringBuilder(part1).append(part2).append(part3).append(part4).append(part5)

    fun concatFive(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e

    /**
     * The four descriptor arguments are forwarded unchanged and in the same order, and the result
     * is whatever messageFactory.g returns for them.
     */
    fun createMutableProperty(
        modelClass: Class<*>,
        propertyName: String,
        getterSignature: String,
        flags: Int,
        messageFactory: D_2,
    ): u_2 = messageFactory.g(v_2(modelClass, propertyName, getterSignature, flags))
}
