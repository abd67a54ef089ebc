/*
 * Kodein type token whose TypeReference supertype fixes TelehealthAnalytics as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.analytics.TelehealthAnalytics
import org.kodein.type.TypeReference

class TypeToken52 : TypeReference<TelehealthAnalytics>()
