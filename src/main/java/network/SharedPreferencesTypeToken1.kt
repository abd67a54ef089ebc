/*
 * Kodein type token capturing Android's SharedPreferences as TypeReference's generic argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import android.content.SharedPreferences

class SharedPreferencesTypeToken1 : TypeReference<SharedPreferences>()
