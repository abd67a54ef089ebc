/*
 * A Parcelable cache key made of a string and a map of string extras. Equality and hashCode use
 * both fields, so keys with equal contents match. The parcel holds the key, then the extras count,
 * then each key and value in turn.
 */
package cache

import android.os.Parcel
import android.os.Parcelable

class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        // The hash combines both fields: 31 times the key's hash plus the map's hash.
        return 31 * key.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    /**
     * The count goes before the pairs so the number of pairs to read back is known; pairs follow
     * the map's iteration order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(extras.size)

        extras.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = pg.e_2(4)
    }
}
