/*
 * Wraps a country code string, with preset codes and a factory that upper-cases its input.
 */
package app.country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
@Parcelize
internal data class CountryCode(val value: String) : Parcelable {
    companion object {
        val US: CountryCode = CountryCode("US")
        val CA: CountryCode = CountryCode("CA")
        val GB: CountryCode = CountryCode("GB")

        fun fromValue(value: String): CountryCode {
            // The root locale keeps casing independent of device language, so "gb" always becomes
            // "GB"; the constructor leaves strings as given.
            val uppercaseCode = value.uppercase(Locale.ROOT)
            return CountryCode(uppercaseCode)
        }

    }
}
