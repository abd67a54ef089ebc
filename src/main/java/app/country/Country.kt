/*
 * Pairs a country code with its display name; printing it shows only the name.
 */
package app.country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class Country(
    val code: CountryCode,
    val name: String
) : Parcelable {
    override fun toString(): String = name
}
