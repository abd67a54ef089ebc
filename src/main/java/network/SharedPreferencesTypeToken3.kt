/*
 * Third SharedPreferences type token, made by subclassing Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import android.content.SharedPreferences

class SharedPreferencesTypeToken3 : TypeReference<SharedPreferences>()
